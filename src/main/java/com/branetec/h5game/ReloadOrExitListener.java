package com.branetec.h5game;

import android.content.DialogInterface;

final class ReloadOrExitListener implements DialogInterface.OnClickListener {
	final GameActivity_Common activity;
	final boolean reload;

	ReloadOrExitListener(GameActivity_Common activity) {
		this.activity = activity;
		reload = false;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (!this.reload) {
			this.activity.finish();
		} else {
			this.activity.webView.loadUrl(this.activity.gameUrl);
		}
	}
}

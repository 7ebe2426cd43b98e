package com.branetec.h5game;

import android.content.DialogInterface;

final class GameCommonRetryListener implements DialogInterface.OnClickListener {
	final GameActivity_Common activity;

	GameCommonRetryListener(GameActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (this.activity.retryCount >= 3) {
			this.activity.finish();
			return;
		}
		this.activity.retryCount++;
		this.activity.webView.loadUrl(this.activity.gameUrl);
	}
}

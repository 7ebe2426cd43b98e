package com.branetec.h5game;

import android.content.DialogInterface;

final class GameDetailCommonRetryListener implements DialogInterface.OnClickListener {
	final GameDetailActivity_Common activity;

	GameDetailCommonRetryListener(GameDetailActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (activity.retryCount >= 3) {
			activity.finish();
			return;
		}
		activity.retryCount++;
		activity.webView.loadUrl(activity.gameDetailUrl);
	}
}

package com.branetec.h5game;

import android.content.DialogInterface;

final class GameDetailRetryListener implements DialogInterface.OnClickListener {
	final GameDetailActivity activity;

	GameDetailRetryListener(GameDetailActivity activity) {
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
		activity.webView.load(activity.gameDetailUrl, null);
	}
}

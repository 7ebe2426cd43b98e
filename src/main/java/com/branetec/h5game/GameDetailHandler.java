package com.branetec.h5game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class GameDetailHandler extends Handler {
	final GameDetailActivity activity;

	GameDetailHandler(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			GameDetailActivity.showRetryDialog(activity, activity, "检测到网络不稳定,请检查您的网络是否正常");
			return;
		case 11:
			activity.webView.load("javascript:login_callback(" + activity.userParams + ")", null);
			return;
		case 12:
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
			return;
		default:
			return;
		}
	}
}

package com.branetec.h5game;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GameDetailCommonWebClient extends WebViewClient {
	final GameDetailActivity_Common activity;

	GameDetailCommonWebClient(GameDetailActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		if (!activity.loadFailed) {
			GameDetailActivity_Common.resetRetryCount(activity);
		}
		activity.loadFailed = false;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.loadFailed = true;
		activity.handler.sendEmptyMessage(1);
	}
}

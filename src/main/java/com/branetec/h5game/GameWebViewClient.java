package com.branetec.h5game;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GameWebViewClient extends WebViewClient {
	final GameActivity_Common activity;

	GameWebViewClient(GameActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.hasLoaded = true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		if (activity.hasLoaded) {
			GameActivity_Common.resetRetryCount(activity);
		}
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.hasLoaded = false;
		activity.handler.sendEmptyMessage(1);
	}
}

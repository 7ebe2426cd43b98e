package com.branetec.h5game;

import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkView;

final class GameDetailResourceClient extends XWalkResourceClient {
	final GameDetailActivity activity;

	GameDetailResourceClient(GameDetailActivity activity, XWalkView view) {
		super(view);
		this.activity = activity;
	}

	@Override
	public final void onLoadFinished(XWalkView view, String url) {
		super.onLoadFinished(view, url);
		if (!activity.loadFailed) {
			GameDetailActivity.resetRetryCount(activity);
		}
		activity.loadFailed = false;
	}

	@Override
	public final void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
		activity.loadFailed = true;
		activity.handler.sendEmptyMessage(1);
	}
}

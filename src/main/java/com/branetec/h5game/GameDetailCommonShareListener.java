package com.branetec.h5game;

import android.view.View;

import com.branetec.bean.ShareHelper;

final class GameDetailCommonShareListener implements View.OnClickListener {
	final GameDetailActivity_Common activity;

	GameDetailCommonShareListener(GameDetailActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.shareHelper == null) {
			activity.shareHelper = new ShareHelper(activity);
			activity.shareHelper.activity = activity;
		}
		activity.shareHelper.show();
	}
}

package com.branetec.h5game;

import android.view.View;

import com.branetec.bean.ShareHelper;

final class GameDetailShareListener implements View.OnClickListener {
	final GameDetailActivity activity;

	GameDetailShareListener(GameDetailActivity activity) {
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

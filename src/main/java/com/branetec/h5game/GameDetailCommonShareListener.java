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
		if (activity.thirdPartyInfo == null) {
			activity.thirdPartyInfo = new ShareHelper(activity);
			activity.thirdPartyInfo.activity = activity;
		}
		activity.thirdPartyInfo.show();
	}
}

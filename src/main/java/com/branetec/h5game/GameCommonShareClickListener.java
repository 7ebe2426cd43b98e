package com.branetec.h5game;

import android.view.View;

import com.branetec.bean.ShareHelper;

final class GameCommonShareClickListener implements View.OnClickListener {
	final GameActivity_Common activity;

	GameCommonShareClickListener(GameActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.shareHelper == null) {
			this.activity.shareHelper = new ShareHelper(this.activity);
			this.activity.shareHelper.activity = this.activity;
		}
		this.activity.shareHelper.show();
	}
}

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
		if (this.activity.gameBridge == null) {
			this.activity.gameBridge = new ShareHelper(this.activity);
			this.activity.gameBridge.activity = this.activity;
		}
		this.activity.gameBridge.show();
	}
}

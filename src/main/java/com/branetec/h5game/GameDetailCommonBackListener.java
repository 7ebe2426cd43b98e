package com.branetec.h5game;

import android.view.View;

final class GameDetailCommonBackListener implements View.OnClickListener {
	final GameDetailActivity_Common activity;

	GameDetailCommonBackListener(GameDetailActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.handleBack();
	}
}

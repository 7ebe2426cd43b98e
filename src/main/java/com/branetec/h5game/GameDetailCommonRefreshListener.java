package com.branetec.h5game;

import android.view.View;

final class GameDetailCommonRefreshListener implements View.OnClickListener {
	final GameDetailActivity_Common activity;

	GameDetailCommonRefreshListener(GameDetailActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.handleBack();
	}
}

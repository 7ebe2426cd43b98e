package com.branetec.h5game;

import android.view.View;

final class GameDetailRefreshListener implements View.OnClickListener {
	final GameDetailActivity activity;

	GameDetailRefreshListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.handleBack();
	}
}

package com.branetec.h5game;

import android.view.View;

final class GameDetailBackListener implements View.OnClickListener {
	final GameDetailActivity activity;

	GameDetailBackListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.handleBack();
	}
}

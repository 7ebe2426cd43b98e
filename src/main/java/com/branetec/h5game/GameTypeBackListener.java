package com.branetec.h5game;

import android.view.View;

final class GameTypeBackListener implements View.OnClickListener {
	final GameTypeActivity activity;

	GameTypeBackListener(GameTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}

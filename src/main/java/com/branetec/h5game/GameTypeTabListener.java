package com.branetec.h5game;

import android.view.View;

final class GameTypeTabListener implements View.OnClickListener {
	final GameTypeActivity activity;

	GameTypeTabListener(GameTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		GameTypeActivity.selectTabByClick(this.activity, (Integer) view.getTag());
	}
}

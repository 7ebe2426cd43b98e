package com.branetec.h5game;

import android.view.View;

final class ExitConfirmListener implements View.OnClickListener {
	final GameActivity_Common activity;

	ExitConfirmListener(GameActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.showExitDialog(activity, "是否回到游戏大厅?");
	}
}

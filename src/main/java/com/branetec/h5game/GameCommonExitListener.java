package com.branetec.h5game;

import android.content.DialogInterface;

final class GameCommonExitListener implements DialogInterface.OnClickListener {
	final GameActivity_Common activity;

	GameCommonExitListener(GameActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.finish();
	}
}

package com.branetec.h5game;

import android.content.DialogInterface;

final class GameCommonDismissListener implements DialogInterface.OnClickListener {
	final GameActivity_Common activity;

	GameCommonDismissListener(GameActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

package com.branetec.h5game;

import android.content.DialogInterface;

final class DismissListener3 implements DialogInterface.OnClickListener {
	final GameActivity_Common activity;

	DismissListener3(GameActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

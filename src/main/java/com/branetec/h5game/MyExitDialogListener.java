package com.branetec.h5game;

import android.content.DialogInterface;

final class MyExitDialogListener implements DialogInterface.OnClickListener {
	final MyActivity activity2;

	MyExitDialogListener(MyActivity myactivity) {
		this.activity2 = myactivity;
	}

	@Override
	public final void onClick(DialogInterface dif, int paramInt) {
		dif.dismiss();
		activity2.finish();
	}
}

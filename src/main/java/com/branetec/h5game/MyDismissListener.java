/*
 * Dialog button handler that only closes its dialog and leaves MyActivity running, unlike
 * MyExitDialogListener.
 */
package com.branetec.h5game;

import android.content.DialogInterface;

final class MyDismissListener implements DialogInterface.OnClickListener {
	final MyActivity activity;

	MyDismissListener(MyActivity myactivity) {
		this.activity = myactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int arg1) {
		dialoginterface.dismiss();
	}
}

/*
 * Dialog button handler that dismisses the dialog before finishing MyActivity, so the dialog does
 * not outlive the activity's window.
 */
package com.branetec.h5game;

import android.content.DialogInterface;

final class MyExitDialogListener implements DialogInterface.OnClickListener {
	final MyActivity activity;

	MyExitDialogListener(MyActivity myactivity) {
		this.activity = myactivity;
	}

	@Override
	public final void onClick(DialogInterface dif, int which) {
		dif.dismiss();
		activity.finish();
	}
}

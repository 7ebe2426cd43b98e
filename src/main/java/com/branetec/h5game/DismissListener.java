/*
 * Dialog button handler for X5GameActivity that only dismisses the dialog, leaving the activity
 * and its page untouched.
 */
package com.branetec.h5game;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
  final X5GameActivity activity;
  
  DismissListener(X5GameActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}

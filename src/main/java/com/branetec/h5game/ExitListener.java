/*
 * Dismisses the dialog, then either finishes X5GameActivity or, when reload is true, reloads its
 * gameUrl in the web view. This constructor sets reload to false.
 */
package com.branetec.h5game;

import android.content.DialogInterface;

final class ExitListener implements DialogInterface.OnClickListener {
  final X5GameActivity activity;
  
  final boolean reload;
  
  ExitListener(X5GameActivity activity) {
    this.activity = activity;
    this.reload = false;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (!this.reload) {
      this.activity.finish();
      return;
    } else {
      this.activity.webView.loadUrl(this.activity.gameUrl, null);
      return;
    }
  }
}

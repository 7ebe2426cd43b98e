/*
 * Retry dialog handler for X5GameActivity. Each click dismisses the dialog and reloads gameUrl,
 * incrementing retryCount first. Counts 0, 1 and 2 reload; at 3 the activity finishes.
 */
package com.branetec.h5game;

import android.content.DialogInterface;

final class RetryExitListener implements DialogInterface.OnClickListener {
  final X5GameActivity activity;
  
  final boolean reload;
  
  RetryExitListener(X5GameActivity activity) {
    this.activity = activity;
    this.reload = true;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (!this.reload || this.activity.retryCount >= 3) {
      this.activity.finish();
      return;
    } else {
      this.activity.retryCount = this.activity.retryCount + 1;
      this.activity.webView.loadUrl(this.activity.gameUrl, null);
      return;
    }
  }
}

/*
 * Retry dialog handler for GameActivity. Each click dismisses the dialog and, while retryCount is
 * below 3, increments it and reloads gameUrl. At 3 the activity finishes. ResourceClient resets
 * the count after an error-free load.
 */
package com.branetec.h5game;

import android.content.DialogInterface;

final class RetryListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    final boolean reload;

    RetryListener(GameActivity gameActivity) {
        this.activity = gameActivity;
        reload = true;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (!this.reload || this.activity.retryCount >= 3) {
            this.activity.finish();
            return;
        }
        this.activity.retryCount = this.activity.retryCount + 1;
        this.activity.webView.load(this.activity.gameUrl, null);
    }
}

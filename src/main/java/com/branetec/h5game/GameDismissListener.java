/*
 * Dialog button handler for GameActivity that only dismisses the dialog. The activity and its web
 * view are left as they were.
 */
package com.branetec.h5game;

import android.content.DialogInterface;

final class GameDismissListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    GameDismissListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

package com.branetec.h5game;

import android.content.DialogInterface;

final class GameExitListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    final boolean reload;

    GameExitListener(GameActivity gameActivity) {
        this.activity = gameActivity;
        reload = false;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (!this.reload) {
            this.activity.finish();
        } else {
            this.activity.webView.load(this.activity.gameUrl, null);
        }
    }
}

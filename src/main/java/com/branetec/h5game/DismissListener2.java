package com.branetec.h5game;

import android.content.DialogInterface;

final class DismissListener2 implements DialogInterface.OnClickListener {
    final GameActivity activity;

    DismissListener2(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

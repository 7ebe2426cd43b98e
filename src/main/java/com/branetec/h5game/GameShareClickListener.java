package com.branetec.h5game;

import android.view.View;

import com.branetec.bean.Logger;
import com.branetec.bean.ShareHelper;

final class GameShareClickListener implements View.OnClickListener {
    final GameActivity activity;

    GameShareClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.activity.gameBridge == null) {
            this.activity.gameBridge = new ShareHelper(this.activity);
            this.activity.gameBridge.activity = this.activity;
            this.activity.gameBridge.show();
            Logger.log("GameActivity share onclick");
        } else {
            this.activity.gameBridge.show();
        }
    }
}

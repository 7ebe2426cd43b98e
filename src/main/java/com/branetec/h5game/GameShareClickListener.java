/*
 * Share button handler for GameActivity. The first click creates a ShareHelper, points it back at
 * the activity and shows it. Later clicks reuse the same helper stored in the activity's
 * shareHelper field.
 */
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
        if (this.activity.shareHelper == null) {
            this.activity.shareHelper = new ShareHelper(this.activity);
            this.activity.shareHelper.activity = this.activity;
            this.activity.shareHelper.show();
            Logger.log("GameActivity share onclick");
        } else {
            this.activity.shareHelper.show();
        }
    }
}

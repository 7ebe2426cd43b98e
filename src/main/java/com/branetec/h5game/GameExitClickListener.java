/*
 * Click handler for GameActivity that opens its exit dialog, asking whether to go back to the game
 * lobby.
 */
package com.branetec.h5game;

import android.view.View;

final class GameExitClickListener implements View.OnClickListener {
    final GameActivity activity;

    GameExitClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.showExitDialog(this.activity, "是否回到游戏大厅?");
    }
}

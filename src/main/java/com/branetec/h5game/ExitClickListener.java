/*
 * Click handler that asks X5GameActivity to show its exit dialog, with a prompt about returning to
 * the game lobby.
 */
package com.branetec.h5game;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
  final X5GameActivity activity;
  
  ExitClickListener(X5GameActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view) {
    this.activity.showExitDialog(this.activity, "是否回到游戏大厅?");
  }
}

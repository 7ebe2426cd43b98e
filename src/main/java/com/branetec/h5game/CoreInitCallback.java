/*
 * Listens for QbSdk's X5 core preload. Core init is only logged. View init shows a short success
 * toast and starts the game in X5GameActivity, so the game starts only once the X5 view layer
 * reports ready.
 */
package com.branetec.h5game;

import android.widget.Toast;

import com.branetec.bean.Logger;
import com.tencent.smtt.sdk.QbSdk;

final class CoreInitCallback implements QbSdk.PreInitCallback {
  final X5GameActivity activity;
  
  CoreInitCallback(X5GameActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onCoreInitFinished() {
    Logger.log(String.valueOf(X5GameActivity.class.getName()) + " onCoreInitFinished");
  }
  
  @Override
  public final void onViewInitFinished() {
    Toast.makeText(this.activity, "加载内核成功", Toast.LENGTH_SHORT).show();
    Logger.log(String.valueOf(X5GameActivity.class.getName()) + " onViewInitFinished");
    X5GameActivity.startGame(this.activity);
  }
}

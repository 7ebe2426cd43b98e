/*
 * Receives the bitmap captured from the Crosswalk view and keeps a copy as GameActivity's
 * screenshot. It then posts message 10 so GameHandler opens a ShareDialog with that image.
 */
package com.branetec.h5game;

import android.graphics.Bitmap;

import com.branetec.bean.Logger;

import org.xwalk.core.XWalkGetBitmapCallback;

final class BitmapCallback extends XWalkGetBitmapCallback {
    final GameActivity activity;

    BitmapCallback(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override // org.xwalk.core.XWalkGetBitmapCallback
    public final void onFinishGetBitmap(Bitmap bitmap, int i) {
        if (bitmap == null) {
            Logger.log("GetBitmap bitmap is null i = " + i);
            return;
        }
        Logger.log("GetBitmap i = " + i);
        // The previous screenshot is recycled before it is replaced, so the activity holds only
        // one screenshot bitmap at a time.
        if (this.activity.screenshot != null && !this.activity.screenshot.isRecycled()) {
            this.activity.screenshot.recycle();
        }
        this.activity.screenshot = Bitmap.createBitmap(bitmap);
        this.activity.handler.sendEmptyMessage(10);
    }
}

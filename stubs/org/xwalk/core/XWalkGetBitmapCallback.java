// Stand-in for Crosswalk's org.xwalk.core.XWalkGetBitmapCallback (answered by XWalkView.captureBitmapAsync).
package org.xwalk.core;

import android.graphics.Bitmap;

public abstract class XWalkGetBitmapCallback {
    public XWalkGetBitmapCallback() {
    }

    public abstract void onFinishGetBitmap(Bitmap bitmap, int response);
}

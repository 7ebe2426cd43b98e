// Stand-in for WeChat's old-SDK com.tencent.mm.sdk.openapi.WXImageObject.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXImageObject implements IMediaObject {
    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        this.imageData = WXMediaMessage.jpeg(bitmap);
    }
}

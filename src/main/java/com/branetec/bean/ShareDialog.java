package com.branetec.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

// 微信分享: 网页或图片, 发给好友或朋友圈
public final class ShareDialog {
    static final String APP_ID = "YOUR_WECHAT_APP_ID";
    static final int THUMB_SIZE = 100;
    final IWXAPI api;

    public ShareDialog(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
    }

    // scene: 1 好友, 0 朋友圈
    public final void share(String url, Bitmap icon, int scene, String description, String title) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true));
        send("webpage", msg, scene == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
    }

    // 截图分享到朋友圈
    public final void share(Bitmap image, String description, String title) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(image));
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true));
        send("img", msg, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void send(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}

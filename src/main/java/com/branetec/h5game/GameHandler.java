/*
 * Performs GameActivity's UI work on the handler's thread, keyed by message.what. Message 1 shows
 * the retry dialog, 10 shares the screenshot, 11 passes loginParams to the page's login_callback,
 * 12 opens LoginActivity, 13 starts a payment from payOrder, and 14 toasts and logs a string.
 * Other codes are ignored. Senders set the activity fields read here before posting; for example,
 * BitmapCallback sets screenshot before sending 10.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zenvitra.sdk.main.ZenviTraSDKCommon;
import com.branetec.bean.Logger;
import com.branetec.bean.ShareDialog;

final class GameHandler extends Handler {
    final GameActivity activity;

    GameHandler(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                GameActivity.showRetryDialog(this.activity, this.activity, "检测到网络不稳定,请检查您的网络是否正常");
                return;
            case 10:
                new ShareDialog(this.activity).share(this.activity.screenshot, "昨晚跟女朋友玩了一夜,感觉无法自拔了.叫" + this.activity.gameName + ",用蓝光快游app玩,秒开,拿走不谢~", "天啦噜,发现一个小游戏,我已疯");
                return;
            case 11:
                this.activity.webView.load("javascript:login_callback(" + this.activity.loginParams + ")", null);
                return;
            case 12:
                Intent intent = new Intent();
                intent.setClass(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
                return;
            case 13:
                ZenviTraSDKCommon.getInstance();
                ZenviTraSDKCommon.doSet("1", "ddddddd");
                // Every PayOrder field is passed positionally to the SDK. PayListener receives the
                // outcome and hands it back to the page through pay_callback.
                ZenviTraSDKCommon.getInstance().doPay(this.activity, this.activity.payOrder.orderId, this.activity.payOrder.productId, this.activity.payOrder.productName, this.activity.payOrder.notifyUrl, this.activity.payOrder.userId, this.activity.payOrder.userName, this.activity.payOrder.userNick, this.activity.payOrder.serverId, this.activity.payOrder.amount, this.activity.payOrder.ext, new PayListener(this));
                return;
            case 14:
                // message.obj must hold a String for message 14, or this cast throws
                // ClassCastException.
                String str = (String) message.obj;
                Toast.makeText(this.activity, str, Toast.LENGTH_LONG).show();
                Logger.log(str);
                return;
            default:
                return;
        }
    }
}

/*
 * Performs X5GameActivity's UI work on the handler's thread, keyed by message.what. Message 1
 * shows the network alert, 10 shares logoBitmap, 11 hands loginResultJson to the page's
 * login_callback, and 12 opens LoginActivity. Message 13 pays payOrder, 21 builds the views and 22
 * starts the game; other codes are ignored. JsBridge and UrlOverrideClient post 11, 12, 13 and 1
 * after setting any fields read here.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zenvitra.sdk.main.ZenviTraSDKCommon;
import com.branetec.bean.PayOrder;
import com.branetec.bean.ShareDialog;

final class X5Handler extends Handler {
    final X5GameActivity activity;

    X5Handler(X5GameActivity x5GameActivity) {
        this.activity = x5GameActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                X5GameActivity.showNetworkAlert(this.activity, this.activity, "检测到网络不稳定,请检查您的网络是否正常");
                return;
            case 10:
                new ShareDialog(this.activity).share(this.activity.logoBitmap, "昨晚跟女朋友玩了一夜,感觉无法自拔了.叫" + this.activity.gameName + ",用蓝光快游app玩,秒开,拿走不谢~", "天啦噜,发现一个小游戏,我已疯");
                return;
            case 11:
                this.activity.webView.loadUrl("javascript:login_callback(" + this.activity.loginResultJson + ")", null);
                return;
            case 12:
                Intent intent = new Intent();
                intent.setClass(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
                return;
            case 13:
                PayOrder order = this.activity.payOrder;
                // payOrder must already be set, as JsBridge does before posting 13.
                // PayCallbackListener then reports the result to the page's pay_callback.
                ZenviTraSDKCommon.getInstance().doPay(this.activity, order.orderId, order.productId, order.productName, order.notifyUrl, order.userId, order.userName, order.userNick, order.serverId, order.amount, order.ext, new PayCallbackListener(this));
                return;
            case 21:
                this.activity.initViews();
                return;
            case 22:
                X5GameActivity.startGame(this.activity);
                return;
            default:
                return;
        }
    }
}

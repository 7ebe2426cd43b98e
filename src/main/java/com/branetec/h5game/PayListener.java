/*
 * Sends the payment SDK outcome of GameHandler's order to the page through pay_callback. The code
 * is 200 for success or 0 for failure, and the prior payData is the result.
 */
package com.branetec.h5game;

import com.zenvitra.sdk.main.ZenviTraSDKCommon;

final class PayListener implements ZenviTraSDKCommon.UserPayResultListener {
    final GameHandler handler;

    PayListener(GameHandler gameHandler) {
        this.handler = gameHandler;
    }

    @Override // com.zenvitra.sdk.main.ZenviTraSDKCommon.UserPayResultListener
    public final void onPayFailed() {
        // payData is overwritten with the wrapped form. After this call it holds
        // {"code":0,"result":<previous payData>} instead of the order data.
        this.handler.activity.payData = "{\"code\":0,\"result\":" + this.handler.activity.payData + "}";
        this.handler.activity.webView.load("javascript:pay_callback(" + this.handler.activity.payData + ")", null);
    }

    @Override // com.zenvitra.sdk.main.ZenviTraSDKCommon.UserPayResultListener
    public final void onPaySuccess() {
        this.handler.activity.payData = "{\"code\":200,\"result\":" + this.handler.activity.payData + "}";
        this.handler.activity.webView.load("javascript:pay_callback(" + this.handler.activity.payData + ")", null);
    }
}

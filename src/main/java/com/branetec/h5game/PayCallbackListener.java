/*
 * Reports the payment SDK result for X5Handler's order back to the page by calling pay_callback.
 * The code is 200 on success or 0 on failure, and the untouched payData JSON is the result, e.g.
 * {"code":200,"result":{...}}.
 */
package com.branetec.h5game;

import com.zenvitra.sdk.main.ZenviTraSDKCommon;

final class PayCallbackListener implements ZenviTraSDKCommon.UserPayResultListener {
    final X5Handler handler;

    PayCallbackListener(X5Handler x5Handler) {
        this.handler = x5Handler;
    }

    @Override // com.zenvitra.sdk.main.ZenviTraSDKCommon.UserPayResultListener
    public final void onPayFailed() {
        this.handler.activity.webView.loadUrl("javascript:pay_callback({\"code\":0,\"result\":" + this.handler.activity.payData + "})", null);
    }

    @Override // com.zenvitra.sdk.main.ZenviTraSDKCommon.UserPayResultListener
    public final void onPaySuccess() {
        this.handler.activity.webView.loadUrl("javascript:pay_callback({\"code\":200,\"result\":" + this.handler.activity.payData + "})", null);
    }
}

package com.branetec.h5game;

import com.zenvitra.sdk.main.ZenviTraSDKCommon;

final class PayCallbackListener implements ZenviTraSDKCommon.UserPayResultListener {
    final X5Handler handler;

    PayCallbackListener(X5Handler x5Handler) {
        this.handler = x5Handler;
    }

    @Override // com.zenvitra.sdk.main.ZenviTraSDKCommon.UserPayResultListener
    public final void onPayFailed() {
    }

    @Override // com.zenvitra.sdk.main.ZenviTraSDKCommon.UserPayResultListener
    public final void onPaySuccess() {
    }
}

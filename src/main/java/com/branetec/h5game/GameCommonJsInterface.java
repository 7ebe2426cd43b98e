package com.branetec.h5game;

import android.webkit.JavascriptInterface;

import com.branetec.bean.AppConfig;
import com.branetec.bean.Logger;

public final class GameCommonJsInterface {
	final GameActivity_Common activity;

	GameCommonJsInterface(GameActivity_Common activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public final void JAPI_Login() {
		Logger.log("收到网页登陆请求");
		if (AppConfig.isLoggedIn) {
			activity.loginParams = JsApiBridge.loginJson();
			activity.handler.sendEmptyMessage(11);
		} else {
			activity.pendingLogin = true;
			activity.handler.sendEmptyMessage(12);
		}
	}

	@JavascriptInterface
	public final void JAPI_Pay(String data) {
		Logger.log("收到网页支付请求 data = " + data);
		activity.payOrder = JsApiBridge.toPayOrder(data);
		activity.payData = data;
		activity.handler.sendEmptyMessage(13);
	}
}

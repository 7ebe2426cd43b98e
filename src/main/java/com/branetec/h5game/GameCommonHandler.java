package com.branetec.h5game;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.branetec.bean.PayOrder;
import com.zenvitra.sdk.main.ZenviTraSDKCommon;

final class GameCommonHandler extends Handler implements ZenviTraSDKCommon.UserPayResultListener {
	final GameActivity_Common activity;

	GameCommonHandler(GameActivity_Common activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			GameActivity_Common.showRetryDialog(activity, activity, "检测到网络不稳定,请检查您的网络是否正常");
			return;
		case 11:
			activity.webView.loadUrl("javascript:login_callback(" + activity.loginParams + ")");
			return;
		case 12:
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
			return;
		case 13:
			PayOrder order = activity.payOrder;
			ZenviTraSDKCommon.getInstance().doPay(activity, order.orderId, order.productId, order.productName,
					order.notifyUrl, order.userId, order.userName, order.userNick, order.serverId, order.amount,
					order.ext, this);
			return;
		default:
			return;
		}
	}

	@Override
	public final void onPaySuccess() {
		activity.webView.loadUrl("javascript:pay_callback({\"code\":200,\"result\":" + activity.payData + "})");
	}

	@Override
	public final void onPayFailed() {
		activity.webView.loadUrl("javascript:pay_callback({\"code\":0,\"result\":" + activity.payData + "})");
	}
}

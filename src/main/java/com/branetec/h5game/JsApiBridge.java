package com.branetec.h5game;

import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.branetec.bean.AppConfig;
import com.branetec.bean.Logger;
import com.branetec.bean.NetworkUtil;
import com.branetec.bean.PayOrder;

public final class JsApiBridge {
	final GameActivity activity;

	JsApiBridge(GameActivity activity) {
		this.activity = activity;
	}

	static String loginJson() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("code", "200");
		map.put("uid", AppConfig.uid);
		map.put("token", AppConfig.token);
		map.put("openid", AppConfig.openId);
		map.put("third_token", AppConfig.thirdToken);
		map.put("login_type", AppConfig.loginType);
		return NetworkUtil.mapToJson(map);
	}

	static PayOrder toPayOrder(String data) {
		PayOrder order = new PayOrder();
		try {
			JSONObject json = new JSONObject(data);
			order.orderId = json.optString("cp_oid");
			order.productId = json.optString("product_id");
			order.productName = json.optString("product_name");
			order.notifyUrl = json.optString("notify_url");
			order.userId = json.optString("cp_uid");
			order.userName = json.optString("cp_uname");
			order.userNick = json.optString("cp_unick");
			order.serverId = json.optString("cp_svrid");
			order.amount = json.optString("amount");
			order.ext = json.optString("ext");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return order;
	}

	@JavascriptInterface
	public final void JAPI_Login() {
		Logger.log("收到网页登陆请求");
		if (AppConfig.isLoggedIn) {
			activity.loginParams = loginJson();
			activity.handler.sendEmptyMessage(11);
		} else {
			GameActivity.markPendingLogin(activity);
			activity.handler.sendEmptyMessage(12);
		}
	}

	@JavascriptInterface
	public final void JAPI_Pay(String data) {
		Logger.log("收到网页支付请求 data = " + data);
		activity.payOrder = toPayOrder(data);
		activity.payData = data;
		activity.handler.sendEmptyMessage(13);
	}
}

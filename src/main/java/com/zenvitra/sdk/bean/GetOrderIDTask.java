package com.zenvitra.sdk.bean;

import android.content.Context;
import android.util.Log;

import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.SdkHttpListener;
import com.zenvitra.sdk.common.SdkHttpTask;
import com.zenvitra.sdk.common.SdkTool;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** 向服务器申请订单号 (act=getoid) */
public class GetOrderIDTask {

	static final String TAG = GetOrderIDTask.class.getSimpleName();
	static final String[] KEYS = {"act", "pay_type", "cp_appkey", "cp_oid", "product_id", "product_name",
			"notify_url", "user_id", "user_token", "cp_uid", "cp_uname", "cp_unick", "cp_svrid", "amount", "ext"};

	SdkHttpTask sSdkHttpTask;

	public static GetOrderIDTask newInstance() {
		return new GetOrderIDTask();
	}

	public void doRequest(Context context, String act, String pay_type, String cp_appkey, String cp_oid,
			String product_id, String product_name, String notify_url, String user_id, String user_token,
			String cp_uid, String cp_uname, String cp_unick, String cp_svrid, String amount, String ext,
			String prefix, final GetOrderIDListener listener) {
		request(new String[] {act, pay_type, cp_appkey, cp_oid, product_id, product_name, notify_url, user_id,
				user_token, cp_uid, cp_uname, cp_unick, cp_svrid, amount, ext}, prefix, new GetOrderIDListenerEx() {
			@Override
			public void onGetOrderIDResult(String err_code, String err_msg, String oid, String biz_data) {
				listener.onGetOrderIDResult(err_code, err_msg, oid);
			}
		});
	}

	public void doRequest_Ex(Context context, String act, String pay_type, String cp_appkey, String cp_oid,
			String product_id, String product_name, String notify_url, String user_id, String user_token,
			String cp_uid, String cp_uname, String cp_unick, String cp_svrid, String amount, String ext,
			String prefix, GetOrderIDListenerEx listener) {
		request(new String[] {act, pay_type, cp_appkey, cp_oid, product_id, product_name, notify_url, user_id,
				user_token, cp_uid, cp_uname, cp_unick, cp_svrid, amount, ext}, prefix, listener);
	}

	private void request(String[] values, String prefix, final GetOrderIDListenerEx listener) {
		// only non-empty values are sent and signed
		String data = "";
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < KEYS.length; i++) {
			if (!values[i].equals("")) {
				data += values[i] + "#";
				params.put(KEYS[i], values[i]);
			}
		}
		params.put("sign", SdkTool.MD5(data + prefix + ConstValue.SDK_PRIVATE_KEY));

		if (sSdkHttpTask != null) {
			Log.d(TAG, "cancel");
			sSdkHttpTask.cancel(true);
		}

		sSdkHttpTask = new SdkHttpTask();
		sSdkHttpTask.doPost(new SdkHttpListener() {
			@Override
			public void onResponse(String res) {
				Log.d(TAG, "onResponse=" + res);
				sSdkHttpTask = null;
				if (res == null) {
					listener.onGetOrderIDResult("10155", "服务器没有响应，请稍后重试！", "", "");
					return;
				}
				try {
					JSONObject jsonObj = new JSONObject(res);
					String err_code = jsonObj.getString("err_code");
					String err_msg = jsonObj.optString("err_msg");
					if (err_code.equals("1")) {
						listener.onGetOrderIDResult(err_code, err_msg, jsonObj.getString("oid"), jsonObj.optString("biz_data"));
					} else {
						listener.onGetOrderIDResult(err_code, err_msg, "", "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onGetOrderIDResult("10155", "服务器没有响应，请稍后重试！", "", "");
				}
			}

			@Override
			public void onCancelled() {
				listener.onGetOrderIDResult("", "", "", "");
				sSdkHttpTask = null;
			}
		}, "http://api.sdk-host.example/UserGate.php", params, "UTF-8");
	}
}

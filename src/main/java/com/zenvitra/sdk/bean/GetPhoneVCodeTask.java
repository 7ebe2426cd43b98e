package com.zenvitra.sdk.bean;

import android.util.Log;

import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.SdkHttpListener;
import com.zenvitra.sdk.common.SdkHttpTask;
import com.zenvitra.sdk.common.SdkTool;

import org.json.JSONException;
import org.json.JSONObject;

// 请求给手机发送注册短信校验码
public class GetPhoneVCodeTask {

	static final String TAG = GetPhoneVCodeTask.class.getSimpleName();
	SdkHttpTask sSdkHttpTask;

	public static GetPhoneVCodeTask newInstance() {
		return new GetPhoneVCodeTask();
	}

	public void doRequest(String act, String cp_appkey, String phone,
			final GetPhoneVCodeListener listener) {
		String sign = SdkTool.MD5(act + "#" + cp_appkey + "#" + phone + "#"
				+ cp_appkey + ConstValue.SDK_PRIVATE_KEY);
		String strUrl = "http://api.sdkgate.example/UserGate.php?act=" + act
				+ "&cp_appkey=" + cp_appkey + "&phone=" + phone + "&sign=" + sign;

		if (sSdkHttpTask != null) {
			sSdkHttpTask.cancel(true);
		}
		sSdkHttpTask = new SdkHttpTask();
		sSdkHttpTask.doGet(new SdkHttpListener() {
			@Override
			public void onResponse(String result) {
				Log.d(TAG, "onResponse=" + result);
				sSdkHttpTask = null;
				try {
					if (result != null) {
						JSONObject allObj = new JSONObject(result);
						String err_code = allObj.getString("err_code");
						if (err_code.equals("1")) {
							listener.onGetSMSVCodeResult(err_code, allObj.getString("err_msg"),
									allObj.getString("vkey"), (byte) allObj.getInt("ltimes"));
						} else {
							listener.onGetSMSVCodeResult(err_code, allObj.getString("err_msg"), "", (byte) 0);
						}
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listener.onGetSMSVCodeResult("10155", "服务器没有响应，请稍后重试！", "", (byte) 0);
			}

			@Override
			public void onCancelled() {
				listener.onGetSMSVCodeResult("", "", "", (byte) 0);
				sSdkHttpTask = null;
			}
		}, strUrl, 0);
	}
}

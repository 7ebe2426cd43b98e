/*
 * Sends a signed logout GET with no listener, so no result or error reaches the caller; a newer
 * call on the same instance cancels the older one.
 */
package com.zenvitra.sdk.bean;

import android.util.Log;

import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.SdkHttpTask;
import com.zenvitra.sdk.common.SdkTool;

public class UserLogoutTask {

	private static final String TAG = UserLogoutTask.class.getSimpleName();
	private SdkHttpTask sSdkHttpTask;

	public static UserLogoutTask newInstance() {
		return new UserLogoutTask();
	}

	public void doRequest(String act, String cp_appkey, String user_token,
			String prefix) {

		// Unlike login, the signing key is built from the prefix argument rather than cp_appkey:
		// the sign hashes act#cp_appkey#user_token# followed by prefix and the private key.
		String signKey = prefix + ConstValue.SDK_PRIVATE_KEY;
		
		String sign = SdkTool.MD5(act + "#" + cp_appkey + "#" + user_token
				+ "#" + signKey);
		Log.d(TAG, "logout sign = " + sign);

		String strUrl = "http://api.sdkgate.example/UserGate.php"
				+ "?act=" + act + "&cp_appkey=" + cp_appkey + "&user_token="
				+ user_token + "&sign=" + sign;

		// 如果有正在执行的线程
		if (sSdkHttpTask != null) {
			Log.d(TAG, "cancel");
			sSdkHttpTask.cancel(true);
		}

		sSdkHttpTask = new SdkHttpTask();
		sSdkHttpTask.doGet(null, strUrl, 0);
		Log.d(TAG, "url=" + strUrl.replace("&user_token=" + user_token, "&user_token=***"));
	}

}

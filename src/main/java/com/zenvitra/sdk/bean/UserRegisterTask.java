/*
 * Registers a user through a signed GET request and reports the outcome through a
 * UserActionListener. The sign, query string, cancellation of an earlier request on the same
 * instance and JSON handling follow the same pattern as login. The difference is that the sign
 * layout depends only on spid.
 */
package com.zenvitra.sdk.bean;

import android.net.Uri;
import android.util.Log;

import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.SdkHttpListener;
import com.zenvitra.sdk.common.SdkHttpTask;
import com.zenvitra.sdk.common.SdkTool;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterTask {

	static final String TAG = UserRegisterTask.class.getSimpleName();
	SdkHttpTask sSdkHttpTask;
	
	public static UserRegisterTask newInstance() {
		return new UserRegisterTask();
	}
	
	public void doRequest(String act, String user_name,
			String spid, String user_pwd,String vcode,String vkey, 
			String cp_appkey, String dev_id, final UserActionListener listener) {
		
		String sign;
		
		String key = cp_appkey 
				+ ConstValue.SDK_PRIVATE_KEY;
		// spid must be non-null; vcode and vkey are always signed, even when empty, so with spid,
		// vcode and vkey empty the hashed string is
		// act#cp_appkey#dev_id#user_name#user_pwd###cp_appkey followed by the private key.
		if (spid.equals(""))
		{
			sign = SdkTool.MD5(act + "#" + cp_appkey + "#" + dev_id + "#"
					+ user_name + "#" + user_pwd + "#" +vcode + "#" + vkey + "#"+ key);
			// The logged string ends with cp_appkey where the sign has cp_appkey plus the private
			// key, so the private key is not logged.
			Log.d(TAG, "login md5 = " + act + "#" + cp_appkey + "#" + dev_id
					+ "#" + user_name + "#" + "***" + "#" + vcode + "#" + vkey + "#" + cp_appkey);

		} else
		{
			sign = SdkTool.MD5(act + "#" + cp_appkey + "#" + dev_id + "#"
					+ spid + "#" + user_name + "#" + user_pwd + "#" +vcode + "#" + vkey +"#"+ key);
			Log.d(TAG, "login md5 = " + act + "#" + cp_appkey + "#" + dev_id
					+ "#" + spid + "#" + user_name + "#" + "***" +"#"+vcode + "#" + vkey + "#" + cp_appkey);
		}

		final String strUrl = "http://api.sdkgate.example/UserGate.php?act="
				+ act + "&cp_appkey=" + cp_appkey + "&dev_id=" + dev_id + "&spid="
				+ Uri.encode(spid) + "&user_name=" + Uri.encode(user_name) + "&user_pwd=" + user_pwd 
				+ "&vcode=" + Uri.encode(vcode) +"&vkey=" + Uri.encode(vkey) + "&sign=" + sign;
		
		// 如果有正在执行的线程
		if (sSdkHttpTask != null) {
			Log.d(TAG, "cancel");
			sSdkHttpTask.cancel(true);
		}

		sSdkHttpTask = new SdkHttpTask();
		sSdkHttpTask.doGet(new SdkHttpListener() {
			@Override
			public void onResponse(String result) {
				Log.d(TAG, "onResponse=" + result);
				try {
					if (result != null) {
					
						JSONObject allObj = new JSONObject(result);
						String err_code = allObj.getString("err_code");
						// Any err_code other than "1" passes the server's code and message with
						// empty user fields; a null reply or JSON error gives 10155.
						if (err_code.equals("1")) {
							String err_msg = allObj.getString("err_msg");
							String user_token = allObj.getString("user_token");
							String user_id = allObj.getString("user_id");
							String user_nick = allObj.getString("user_nick");
							String time = allObj.getString("time");
							String interval = allObj.getString("interval");
							listener.onGetUserActionResult(err_code, err_msg, user_token, user_id, user_nick, time, interval);
							sSdkHttpTask = null;
						} else {
							String err_msg = allObj.getString("err_msg");
							listener.onGetUserActionResult(err_code, err_msg, "", "", "", "", "");
							sSdkHttpTask = null;
						}
					} else {

						listener.onGetUserActionResult("10155","服务器没有响应，请稍后重试！", "", "", "", "", "");
						sSdkHttpTask = null;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onGetUserActionResult("10155","服务器没有响应，请稍后重试！", "", "", "", "", "");
					sSdkHttpTask = null;
				}
			}

			@Override
			public void onCancelled() {
				// Cancellation reports seven empty strings, err_code included.
				listener.onGetUserActionResult("", "", "", "", "", "", "");
				sSdkHttpTask = null;
			}
		}, strUrl, 0);
		// The log masks the password, which appears raw in the URL.
		Log.d(TAG, "url=" + strUrl.replace("&user_pwd=" + user_pwd, "&user_pwd=***"));
	}
	

}

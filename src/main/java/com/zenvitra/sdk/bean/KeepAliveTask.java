/*
 * Sends a signed keep-alive GET for a user token and passes the server's err_code, err_msg and
 * time to a KeepAliveListener. doRequest builds an MD5 signature, cancels any request this
 * instance still has pending, then starts a new SdkHttpTask whose callback parses the JSON reply.
 * Every callback path clears sSdkHttpTask, so the next call cancels only a request that is still
 * in flight.
 */
package com.zenvitra.sdk.bean;

import android.util.Log;

import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.SdkHttpListener;
import com.zenvitra.sdk.common.SdkHttpTask;
import com.zenvitra.sdk.common.SdkTool;

import org.json.JSONException;
import org.json.JSONObject;

public class KeepAliveTask {
	
	static final String TAG = KeepAliveTask.class.getSimpleName();
	
	/**
	 * Holds the request in flight for this instance, or null once a callback has run. newInstance
	 * always returns a fresh object, so cancelling applies only when a caller reuses one instance.
	 */
	SdkHttpTask sSdkHttpTask;
	
	public static KeepAliveTask newInstance() {
		return new KeepAliveTask();
	}
	
	public void doRequest(final String act, final String cp_appkey, final String token,
			String prefix, final KeepAliveListener listener) {
		// Example: act "a", appkey "k", token "t" and prefix "p" sign "a#k#t#p" followed directly
		// by the private key, with no '#' before the key.
		final String sign = SdkTool.MD5(act + "#" + cp_appkey + "#"+ token +"#"
				+ prefix + ConstValue.SDK_PRIVATE_KEY );
		Log.d(TAG, "keepalive sign = " + sign);
		final String mUrl = "http://api.sdk-host.example/UserGate.php?act=" + act
				+ "&cp_appkey=" + cp_appkey + "&user_token=" + token + "&sign="
				+ sign;

		if (sSdkHttpTask != null) {
			Log.d(TAG, "cancel");
			sSdkHttpTask.cancel(true);
		}
		
		sSdkHttpTask = new SdkHttpTask();
		
		sSdkHttpTask.doGet(new SdkHttpListener() {
			
			@Override
			public void onResponse(String res) {
				Log.d(TAG, "onResponse=" +res);
				try {
					JSONObject jsonObj;
					if (res != null) {
						jsonObj = new JSONObject(res);
						String err_code = jsonObj.getString("err_code");
						if (err_code.equals("1")) {// 成功
							String err_msg = jsonObj.getString("err_msg");
							String time = jsonObj.getString("time");
							listener.onKeepAliveResult(err_code, err_msg, time);
							sSdkHttpTask = null;

						} else {
							String err_msg=jsonObj.getString("err_msg");
							listener.onKeepAliveResult(err_code, err_msg, "");
							sSdkHttpTask = null;										
						}
					} else {
						// A null body and an unparsable body both report code 10155 with an empty
						// time.
						listener.onKeepAliveResult("10155", "服务器没有响应，请稍后重试！", "");
						sSdkHttpTask = null;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onKeepAliveResult("10155", "服务器没有响应，请稍后重试！", "");
					sSdkHttpTask = null;
				}
			}
			
			@Override
			public void onCancelled() {
				listener.onKeepAliveResult("", "", "");
				sSdkHttpTask = null;
			}
		}, mUrl, 0);

		Log.d(TAG, "url=" + mUrl);
	}
	
}

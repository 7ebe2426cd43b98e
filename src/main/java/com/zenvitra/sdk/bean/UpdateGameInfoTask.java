/*
 * Uploads a player's game profile as a signed POST to UserGate and hands the server's time to an
 * UpdateGameInfoListener. doRequest turns the non-empty game fields into a JSON object string,
 * signs act, appkey, that JSON and the user token with MD5, and posts them as form fields. The
 * reply's err_code is not read, only time. A null body, a parse error or a cancel all report an
 * empty time.
 */
package com.zenvitra.sdk.bean;

import android.util.Log;

import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.SdkHttpListener;
import com.zenvitra.sdk.common.SdkHttpTask;
import com.zenvitra.sdk.common.SdkTool;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateGameInfoTask {
	
	static final String TAG = UpdateGameInfoTask.class.getSimpleName();
	
	SdkHttpTask sSdkHttpTask;
	
	public static UpdateGameInfoTask newInstance() {
		return new UpdateGameInfoTask();
	}
	
	public void doRequest(String act, String appkey,
			String user_token, String aid, String g_sid, String g_uid,
			String g_uname, String g_unick, String g_ulvl, String g_ucoin,
			String g_uexp, String g_uscore, String g_glvl, String g_ext,
			String prefix, final UpdateGameInfoListener listener) {

		List<String> keyList = new ArrayList<String>();
		keyList.add("aid");
		keyList.add("g_sid");
		keyList.add("g_uid");
		keyList.add("g_uname");
		keyList.add("g_unick");
		keyList.add("g_ulvl");
		keyList.add("g_ucoin");
		keyList.add("g_uexp");
		keyList.add("g_uscore");
		keyList.add("g_glvl");
		keyList.add("g_ext");

		List<String> content = new ArrayList<String>();
		content.add(aid);
		content.add(g_sid);
		content.add(g_uid);
		content.add(g_uname);
		content.add(g_unick);
		content.add(g_ulvl);
		content.add(g_ucoin);
		content.add(g_uexp);
		content.add(g_uscore);
		content.add(g_glvl);
		content.add(g_ext);
		
		String res = "{";
		String tempres = "";

		// keyList and content are parallel lists. Key names are fixed and written without
		// escaping, while values go through JSONObject.quote. Example: aid "7" and g_uname "Bob",
		// with all other fields empty, give {"aid":"7","g_uname":"Bob"}; if every field is empty
		// the result is {}.
		for (int i = 0; i < content.size(); i++) {
			if (!content.get(i).equals("")) {
				res += "\"" + keyList.get(i) + "\":" + JSONObject.quote(content.get(i)) + ",";
			}
		}
		if (res.length() > 1) {
			tempres = res.substring(0, res.length()-1);
			res = tempres;
		}
		res = res + "}";

		Log.d(TAG, "res = " + res);

		String signKey = prefix + ConstValue.SDK_PRIVATE_KEY;

		// Example: the signed text is act#appkey#{...}#token# followed by prefix and the private
		// key, with no '#' between them.
		String sign = act + "#" + appkey + "#" + res + "#" + user_token + "#"
				+ signKey;
		sign = SdkTool.MD5(sign);
		Log.d(TAG, "sign = " + sign);

		Map<String, String> params = new HashMap<String, String>();

		params.put("act", act);
		params.put("user_token", user_token);
		params.put("data", res);
		params.put("sign", sign);
		params.put("cp_appkey", appkey);
		
		if (sSdkHttpTask != null) {
			Log.d(TAG, "cancel");
			sSdkHttpTask.cancel(true);
		}
		
		sSdkHttpTask = new SdkHttpTask();
		
		sSdkHttpTask.doPost(new SdkHttpListener() {
			
			@Override
			public void onResponse(String res) {
				Log.d(TAG, "onResponse=" + res);
				// A valid JSON reply without a time field throws JSONException here and is
				// reported as an empty time.
				if (res != null) {
					try {
						JSONObject jsonObj = new JSONObject(res);
						String time = jsonObj.getString("time");
						Log.d(TAG, "get time = " + time);
						listener.onUpdateGameInfoResult(time);
						sSdkHttpTask = null;
					} catch (JSONException e) {
						e.printStackTrace();
						listener.onUpdateGameInfoResult("");
						sSdkHttpTask = null;
					}
				} else {
					listener.onUpdateGameInfoResult("");
					sSdkHttpTask = null;
				}
			}
			
			@Override
			public void onCancelled() {
				listener.onUpdateGameInfoResult("");
				sSdkHttpTask = null;
			}
		}, "http://api.sdk-host.example/UserGate.php", params, "UTF-8");
	}

}

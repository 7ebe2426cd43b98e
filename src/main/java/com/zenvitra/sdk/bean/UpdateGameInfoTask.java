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

		List<String> params = new ArrayList<String>();
		params.add("aid");
		params.add("g_sid");
		params.add("g_uid");
		params.add("g_uname");
		params.add("g_unick");
		params.add("g_ulvl");
		params.add("g_ucoin");
		params.add("g_uexp");
		params.add("g_uscore");
		params.add("g_glvl");
		params.add("g_ext");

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

		for (int i = 0; i < content.size(); i++) {
			if (!content.get(i).equals("")) {
				res += "\"" + params.get(i) + "\":" + JSONObject.quote(content.get(i)) + ",";
			}
		}
		if (res.length() > 1) {
			tempres = res.substring(0, res.length()-1);
			res = tempres;
		}
		res = res + "}";

		Log.d(TAG, "res = " + res);

		String signKey = prefix + ConstValue.SDK_PRIVATE_KEY;

		String sign = act + "#" + appkey + "#" + res + "#" + user_token + "#"
				+ signKey;
		sign = SdkTool.MD5(sign);
		Log.d(TAG, "sign = " + sign);

		Map<String, String> ps = new HashMap<String, String>();

		ps.put("act", act);
		ps.put("user_token", user_token);
		ps.put("data", res);
		ps.put("sign", sign);
		ps.put("cp_appkey", appkey);
		
		if (sSdkHttpTask != null) {
			Log.d(TAG, "cancel");
			sSdkHttpTask.cancel(true);
		}
		
		sSdkHttpTask = new SdkHttpTask();
		
		sSdkHttpTask.doPost(new SdkHttpListener() {
			
			@Override
			public void onResponse(String res) {
				Log.d(TAG, "onResponse=" + res);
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
		}, "http://api.sdk-host.example/UserGate.php", ps, "UTF-8");
	}

}

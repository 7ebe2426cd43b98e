/*
 * Asks the server whether a newer app version exists and reports the answer through an
 * UpdateListener. doRequest puts nine request fields into a parameter map. It adds an MD5 sign
 * over the same values joined with '#' in a fixed order ending with the SDK private key, then
 * posts the map as UTF-8. The SdkHttpListener callback parses the JSON reply, calls
 * onGetUpdateResult once on each path and clears sSdkHttpTask.
 */
package com.zenvitra.sdk.bean;

import android.content.Context;
import android.util.Log;

import com.alipay.constants.DebugUtils;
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

public class UpdateTask {

	static final String TAG = UpdateTask.class.getSimpleName();
	/**
	 * Request in flight for this instance; set by doRequest and reset to null by each response or
	 * cancellation path.
	 */
	SdkHttpTask sSdkHttpTask;
	
	public static UpdateTask newInstance() {
		return new UpdateTask();
	}
	
	public void doRequest(Context context, String act, String cp_appkey, String os,
			String sdkver, String appver, String dev_id, String dev_type,
			final String spid,String time,final UpdateListener listener) {
		
		// keyList and valueList are parallel: entry i of one names entry i of the other, so a new
		// field must go into both at the same index.
		List<String> keyList = new ArrayList<String>();  
		keyList.add("act");
		keyList.add("cp_appkey");
		keyList.add("os");
		keyList.add("sdkver");
		keyList.add("appver");
		keyList.add("dev_id");
		keyList.add("dev_type");
		keyList.add("spid");
		keyList.add("time");
		
		List<String> valueList = new ArrayList<String>();  
		valueList.add(act);
		valueList.add(cp_appkey);
		valueList.add(os);
		valueList.add(sdkver);
		valueList.add(appver);
		valueList.add(dev_id);
		valueList.add(dev_type);
		valueList.add(spid);
		valueList.add(time);

		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < valueList.size(); i++) {
			params.put(keyList.get(i), valueList.get(i));
		}

		String totalStr;
		String sign;
		// spid must be non-null since equalsIgnoreCase is called on it; an empty spid is left out
		// of the signed string, so eight values plus the key are hashed instead of nine.
		if(spid.equalsIgnoreCase(""))
		{
			// The sign order differs from the map order: for act=a, appver=2, cp_appkey=k,
			// dev_id=d, dev_type=t, os=o, sdkver=s, time=T it hashes "a#2#k#d#t#o#s#T#" followed
			// by the private key.
			totalStr = act 
					+ "#" + appver 
					+ "#" + cp_appkey 
					+ "#" + dev_id 
					+ "#" + dev_type
					+ "#" + os 
					+ "#" + sdkver
					+ "#" + time			
					+ "#" + ConstValue.SDK_PRIVATE_KEY;
			sign = SdkTool.MD5(totalStr);
			DebugUtils.debug("update spid is null sign = " + sign);
		} else
		{
			totalStr = act 
					+ "#" + appver 
					+ "#" + cp_appkey 
					+ "#" + dev_id 
					+ "#" + dev_type
					+ "#" + os 
					+ "#" + sdkver
					+ "#" + spid
					+ "#" + time			
					+ "#" + ConstValue.SDK_PRIVATE_KEY;
			sign = SdkTool.MD5(totalStr);
			DebugUtils.debug("update spid is not null sign = " + sign);
		}
		params.put("sign", sign);

		// 如果有正在执行的线程
		if (sSdkHttpTask != null) {
			Log.d(TAG, "cancel");
			// Only a task started earlier on this same instance is cancelled; newInstance returns
			// a fresh object with no task.
			sSdkHttpTask.cancel(true);
		}

		sSdkHttpTask = new SdkHttpTask();
		sSdkHttpTask.doPost(new SdkHttpListener() {
			@Override
			public void onResponse(String result) {
				Log.d(TAG, "update onResponse=" + result);
				try {
					// A null result and, in the catch below, malformed JSON or a missing key both
					// report code 10155 with one fixed message.
					if(result != null)
					{

						JSONObject allObj = new JSONObject(result);
						String err_code = allObj.getString("err_code");
						if (err_code.equals("1")) {
							String err_msg = allObj.getString("err_msg");
							JSONObject jsonData = allObj.getJSONObject("data");
							String update = jsonData.getString("update");
							DebugUtils.debug("成功获取到更新信息   update = "+update);
							// An update value of "0" means no newer version, so ver, des, url and
							// size are not read and are passed as empty strings.
							if (update.equalsIgnoreCase("0"))
							{
								listener.onGetUpdateResult(err_code, err_msg, update, "", "", "", "");
							} else
							{
								String ver = jsonData.getString("ver");
								String des = jsonData.getString("des");
								String url = jsonData.getString("url");
								String size = jsonData.getString("size");
								
								listener.onGetUpdateResult(err_code, err_msg, update, ver, des, url, size);
							}
							
							sSdkHttpTask = null;
						} else
						{
							String err_msg = allObj.getString("err_msg");
							DebugUtils.debug(" 检测更新失败! ");
							listener.onGetUpdateResult(err_code, err_msg, "", "", "", "", "");
							sSdkHttpTask = null;
						}
					} else
					{
						
						DebugUtils.debug(" 服务器没有响应，请稍后重试！");
						listener.onGetUpdateResult("10155","服务器没有响应，请稍后重试！", "", "", "", "", "");
						sSdkHttpTask = null;
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onGetUpdateResult("10155","服务器没有响应，请稍后重试！", "", "", "", "", "");
					sSdkHttpTask = null;
				}
			}
			@Override
			public void onCancelled() {
				// Cancellation reports all seven values as empty strings, err_code included.
				listener.onGetUpdateResult("", "", "", "", "", "", "");
				sSdkHttpTask = null;
			}
		}, "http://api.sdkgate.example/update.php",params,"UTF-8");
	}
	

}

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
	SdkHttpTask sSdkHttpTask;
	
	public static UpdateTask newInstance() {
		return new UpdateTask();
	}
	
	public void doRequest(Context context, String act, String cp_appkey, String os,
			String sdkver, String appver, String dev_id, String dev_type,
			final String spid,String time,final UpdateListener listener) {
		
		List<String> intList = new ArrayList<String>();  
		intList.add("act");
		intList.add("cp_appkey");
		intList.add("os");
		intList.add("sdkver");
		intList.add("appver");
		intList.add("dev_id");
		intList.add("dev_type");
		intList.add("spid");
		intList.add("time");
		
		List<String> stringList = new ArrayList<String>();  
		stringList.add(act);
		stringList.add(cp_appkey);
		stringList.add(os);
		stringList.add(sdkver);
		stringList.add(appver);
		stringList.add(dev_id);
		stringList.add(dev_type);
		stringList.add(spid);
		stringList.add(time);

		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < stringList.size(); i++) {
			params.put(intList.get(i), stringList.get(i));
		}

		String totalStr;
		String sign;
		if(spid.equalsIgnoreCase(""))
		{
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
			sSdkHttpTask.cancel(true);
		}

		sSdkHttpTask = new SdkHttpTask();
		sSdkHttpTask.doPost(new SdkHttpListener() {
			@Override
			public void onResponse(String result) {
				Log.d(TAG, "update onResponse=" + result);
				try {
					if(result != null)
					{

						JSONObject allObj = new JSONObject(result);
						String err_code = allObj.getString("err_code");
						if (err_code.equals("1")) {
							String err_msg = allObj.getString("err_msg");
							JSONObject JsonData = allObj.getJSONObject("data");
							String update = JsonData.getString("update");
							DebugUtils.debug("成功获取到更新信息   update = "+update);
							if (update.equalsIgnoreCase("0"))
							{
								listener.onGetUpdateResult(err_code, err_msg, update, "", "", "", "");
							} else
							{
								String ver = JsonData.getString("ver");
								String des = JsonData.getString("des");
								String url = JsonData.getString("url");
								String size = JsonData.getString("size");
								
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
				listener.onGetUpdateResult("", "", "", "", "", "", "");
				sSdkHttpTask = null;
			}
		}, "http://api.sdkgate.example/update.php",params,"UTF-8");
	}
	

}

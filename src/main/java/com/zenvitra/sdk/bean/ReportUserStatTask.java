/*
 * Reports user statistics with a signed GET and passes err_code and err_msg to a
 * ReportUserStatListener. doRequest serializes reportData into a JSON object string and picks one
 * of four signature layouts, depending on whether spid and user_id are empty. It sends that same
 * JSON, URI-encoded, as the data parameter. A pending request on the same instance is cancelled
 * before the new SdkHttpTask starts, and each callback path clears the field.
 */
package com.zenvitra.sdk.bean;

import android.net.Uri;
import android.util.Log;

import com.alipay.constants.DebugUtils;
import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.SdkHttpListener;
import com.zenvitra.sdk.common.SdkHttpTask;
import com.zenvitra.sdk.common.SdkTool;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ReportUserStatTask {
	
	static final String TAG = ReportUserStatTask.class.getSimpleName();
	
	SdkHttpTask sSdkHttpTask;
	
	public static ReportUserStatTask newInstance() {
		return new ReportUserStatTask();
	}
	
	public void doRequest(String act, String cp_appkey, String user_id,
			String dev_id, String dev_type, String os, String spid,
			Map<String, String> reportData, final ReportUserStatListener listener) {
		String sign = "";
		String tempres = "";
		String signKey = cp_appkey + ConstValue.SDK_PRIVATE_KEY;
		String res = "{";
		// Keys and values are escaped with JSONObject.quote. Field order follows the map's own key
		// iteration order, and the same string is both signed and sent, so the server receives
		// exactly the text that was signed.
		for (String key : reportData.keySet()) {
			String value = reportData.get(key);
			Log.d(TAG, "key = " + key + "   value = " + value);
			res += JSONObject.quote(key) + ":" + JSONObject.quote(value) + ",";
		}
		// Drops the trailing comma. An empty map leaves just "{", which is kept, so the result is
		// "{}". Example: a single entry a=1 gives {"a":"1"}.
		tempres = res.length() > 1 ? res.substring(0, res.length()-1) : res;
		res = tempres + "}";
		
		Log.d(TAG, "res = " + res);
		
		// spid and user_id are added after os only when non-empty, spid first, each followed by
		// '#'. The key here is cp_appkey plus the private key, not a prefix. Example: with both
		// empty, the signed text is act#appkey#json#dev_id#dev_type#os# followed by cp_appkey and
		// the private key.
		if (spid.equals("")) { // 没有sp id 的时候
 			if (user_id.equals("")) { // 1. 没有 用户id的时候
 				sign = act + "#" + cp_appkey + "#" + res + "#" + dev_id
 						+ "#" + dev_type + "#" + os + "#" + signKey;
 				sign = SdkTool.MD5(sign);
 				Log.d(TAG, "11report md5 = " +act + "#" + cp_appkey + "#" + res + "#" + dev_id
 						+ "#" + dev_type + "#" + os );
 
 			} else { // 2.有用户id 的时候 
 				sign = act + "#" + cp_appkey + "#" + res + "#" + dev_id +
 				"#" + dev_type + "#" + os + "#" + user_id + "#" + signKey;
 				sign = SdkTool.MD5(sign);
 				Log.d(TAG, "22report md5 = " + act + "#" + cp_appkey + "#" + res + "#" + dev_id +
 						"#" + dev_type + "#" + os + "#" + user_id);
 			}
 		} else { // 有 sp id 的时候
 			if (user_id.equals("")) { // 3. 有 sp id ，但是 没有 用户id的时候
 				sign = act + "#" + cp_appkey + "#" + res + "#" + dev_id
 						+ "#" + dev_type + "#" + os + "#" + spid + "#"
 						+ signKey;
 				sign = SdkTool.MD5(sign);
 				Log.d(TAG, "11report md5 = " + act + "#" + cp_appkey + "#" + res + "#" + dev_id
 						+ "#" + dev_type + "#" + os + "#" + spid);
 			} else { // 4. 有sp id 也有 用户id
 				sign = act + "#" + cp_appkey + "#" + res + "#" + dev_id
 						+ "#" + dev_type + "#" + os + "#" + spid + "#"
 						+ user_id + "#" + signKey;
 				sign = SdkTool.MD5(sign);
 				Log.d(TAG, "22report md5 = " + act + "#" + cp_appkey + "#" + res + "#" + dev_id
 						+ "#" + dev_type + "#" + os + "#" + spid + "#"
 						+ user_id);
 			}
 		}
		
		
		// Unlike the signature, the URL always carries spid and user_id, whether empty or not.
		final String url = "http://api.sdk-host.example/UserStat.php?act=" + act
				+ "&cp_appkey=" + cp_appkey + "&data=" + Uri.encode(res) + "&dev_id="
				+ dev_id + "&dev_type=" + dev_type + "&os=" + os + "&spid="
				+ spid + "&user_id=" + user_id + "&sign=" + sign;

		if (sSdkHttpTask != null) {
			Log.d(TAG, "cancel");
			sSdkHttpTask.cancel(true);
		}
		
		sSdkHttpTask = new SdkHttpTask();
		
		sSdkHttpTask.doGet(new SdkHttpListener() {
			
			@Override
			public void onResponse(String res) {
				Log.d(TAG, "11222onResponse = "+res);
				DebugUtils.debug("onResponse = "+res);
				// 上报返回结果
				JSONObject jsonObj;
				try {
					if (res != null) {
						jsonObj = new JSONObject(res);
						String errcode = jsonObj.getString("err_code");
						if (errcode.equals("1")) {
							String err_msg = jsonObj.getString("err_msg");
							listener.onReportResult(errcode, err_msg);
							sSdkHttpTask = null;
						} else {
							String err_msg = jsonObj.getString("err_msg");
							listener.onReportResult(errcode, err_msg);
							sSdkHttpTask = null;
						}
					} else {
						listener.onReportResult("10155", "服务器没有响应，请稍后重试！");
						sSdkHttpTask = null;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onReportResult("10155", "服务器没有响应，请稍后重试！");
					sSdkHttpTask = null;
				}		
			}
			
			@Override
			public void onCancelled() {
				listener.onReportResult("", "");
				sSdkHttpTask = null;
			}
		}, url, 0);

		Log.d(TAG, "url=" + url);
	}

}

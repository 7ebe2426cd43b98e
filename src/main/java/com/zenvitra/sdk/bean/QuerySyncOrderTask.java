/*
 * Queries a sync order's trade state with a signed form POST and passes err_code, err_msg, trade
 * state, pay type and product name to a QueryOrderListener. doRequest pairs each parameter name
 * with its value and keeps only the non-empty ones for both the signature and the form. It signs
 * them with MD5, then replaces any request this instance has pending with a new SdkHttpTask. Pay
 * type and product name are read only when the trade state is SUCCESS.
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

public class QuerySyncOrderTask {
	
	static final String TAG = QuerySyncOrderTask.class.getSimpleName();
	
	SdkHttpTask sSdkHttpTask;
	
	public static QuerySyncOrderTask newInstance() {
		return new QuerySyncOrderTask();
	}

	public void doRequest(Context context, String act, String cp_appkey,
			String order_id, String token, String prefix, final QueryOrderListener listener) {

		String sign = "";
		String data = "";

		String signKey = prefix + ConstValue.SDK_PRIVATE_KEY;

		List<String> keyList = new ArrayList<String>();
		keyList.add("act");
		keyList.add("cp_appkey");
		keyList.add("order_id");
		keyList.add("user_token");

		List<String> content = new ArrayList<String>();
		content.add(act);
		content.add(cp_appkey);
		content.add(order_id);
		content.add(token);

		Map<String, String> params = new HashMap<String, String>();

		// only non-empty values take part in the signature and the request
		for (int i = 0; i < content.size(); i++) {
			if (!content.get(i).equals("")) {
				data += content.get(i) + "#";
				params.put(keyList.get(i), content.get(i));
			}
		}
		
		Log.d(TAG, "data = "+ data);

		// Example: act "q", appkey "k", an empty order_id and token "t" give data "q#k#t#", and
		// the signed text is "q#k#t#" plus prefix plus the private key. The form then carries act,
		// cp_appkey, user_token and sign, but no order_id.
		sign = data + signKey;
		
		sign = SdkTool.MD5(sign);
		Log.d(TAG, "Queryorder sign = " + sign);


		params.put("sign", sign);

		if (sSdkHttpTask != null) {
			Log.d(TAG, "cancel");
			sSdkHttpTask.cancel(true);
		}

		sSdkHttpTask = new SdkHttpTask();
		
		final String mUrl = "http://api.sdk-host.example/QuerySyncOrder.php";
		
		sSdkHttpTask.doPost(new SdkHttpListener() {
			
			@Override
			public void onCancelled() {
				listener.onQueryOrderResult("", "", "", "", "");
				sSdkHttpTask = null;
			}
			
			@Override
			public void onResponse(String res) {
				Log.d(TAG, "onResponse=" + res);
				JSONObject jsonObj;
				try {
					if (res != null) {
						jsonObj = new JSONObject(res);
						String err_code = jsonObj.getString("err_code");
						if (err_code.equals("1")) {// 成功
							String err_msg = jsonObj.getString("err_msg");
							String trad_state = jsonObj.getString("trad_state");
							DebugUtils.debug(" 成功,查询结果   trad_state = "
									+ trad_state);
							// Case is ignored here, so "success" also selects the branch that
							// reads pay_type and product_name. Any other state reports both as
							// empty strings.
							if (trad_state.equalsIgnoreCase("SUCCESS")) {
								String pay_type=jsonObj.getString("pay_type");
								String product_name=jsonObj.getString("product_name");
								listener.onQueryOrderResult(err_code, err_msg, trad_state, pay_type, product_name);
							} else {
								listener.onQueryOrderResult(err_code, err_msg, trad_state, "", "");
							}
							sSdkHttpTask = null;
						} else {
							String err_msg = jsonObj.getString("err_msg");
							DebugUtils.debug(" 查询结果失败 原因: "
									+ err_msg);
							listener.onQueryOrderResult(err_code, err_msg, "", "", "");
							sSdkHttpTask = null;
						}
					} else {
						DebugUtils.debug(" 服务器没有响应，请稍后重试！");
						listener.onQueryOrderResult("10155", "服务器没有响应，请稍后重试！", "", "", "");
						sSdkHttpTask = null;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, mUrl, params, "UTF-8");
	}

}

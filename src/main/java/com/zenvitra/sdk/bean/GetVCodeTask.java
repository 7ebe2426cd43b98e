package com.zenvitra.sdk.bean;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.SdkHttpListener;
import com.zenvitra.sdk.common.SdkHttpTask;
import com.zenvitra.sdk.common.SdkTool;

import org.json.JSONException;
import org.json.JSONObject;

// 获取图片验证码：返回十六进制 PNG 图片和对应的 vkey
public class GetVCodeTask {

	static final String TAG = GetVCodeTask.class.getSimpleName();
	SdkHttpTask sSdkHttpTask;

	public static GetVCodeTask newInstance() {
		return new GetVCodeTask();
	}

	public void doRequest(final GetVCodeListener listener) {
		String act = "vcode";
		String sign = SdkTool.MD5(act + "#" + ConstValue.APP_KEY + "#"
				+ ConstValue.APP_KEY + ConstValue.SDK_PRIVATE_KEY);
		String strUrl = "http://api.sdkgate.example/UserGate.php?act=" + act
				+ "&cp_appkey=" + ConstValue.APP_KEY + "&sign=" + sign;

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
						if (allObj.getString("err_code").equals("1")) {
							byte[] img = hexToBytes(allObj.getString("img"));
							listener.onGetVCodeResult(new BitmapDrawable(
									BitmapFactory.decodeByteArray(img, 0, img.length)),
									allObj.getString("vkey"));
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listener.onGetVCodeResult(null, "");
			}

			@Override
			public void onCancelled() {
				sSdkHttpTask = null;
			}
		}, strUrl, 0);
	}

	static byte[] hexToBytes(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}

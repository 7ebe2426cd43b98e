package com.branetec.h5game;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.branetec.bean.NetworkUtil;

import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

final class LoginInfoRunnable implements Runnable {
	boolean loginSuccess = true;
	final LoginActivity activity;
	final String url;

	LoginInfoRunnable(LoginActivity loginactivity, String url) {
		this.activity = loginactivity;
		this.url = url;
	}

	@Override
	public final void run() {
		try {
			Log.e(this.activity.tag + "/getLoginInfo", "getLoginInfo url=" + this.url);

			HttpUriRequest localHttpUriRequest = NetworkUtil
					.buildRequest(this.url);
			String data = NetworkUtil.fetch(localHttpUriRequest);

			// the response carries the user's token, so only its length is logged
			Log.e(this.activity.tag + "/getLoginInfo", "getLoginInfo data length="
					+ (data == null ? 0 : data.length()));

			Message message = new Message();
			if (!TextUtils.isEmpty(data)) {
				JSONObject localJSONObject = new JSONObject(data);
				if ((localJSONObject.has("code"))
						&& ("200".equals(localJSONObject
								.getString("code")))) {
					JSONObject localJSONObject2 = localJSONObject
							.getJSONObject("data");
					LoginActivity.userId = localJSONObject2.getString("uid");
					LoginActivity.nickname = localJSONObject2.getString("nick");
					LoginActivity.imgUrl = localJSONObject2.getString("img");
					LoginActivity.token = localJSONObject2.getString("token");

					if (this.loginSuccess) {
						message.what = 1;
					}
					else {
						message.what = 2;
					}
				} else {
					message.what = 3;
				}
			} else {
				message.what = 3;
			}

			this.activity.handler.sendMessage(message);
		} catch (Exception localException) {
			this.activity.handler.sendEmptyMessage(3);
			localException.printStackTrace();
		}
	}
}

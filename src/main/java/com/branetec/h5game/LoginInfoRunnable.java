/*
 * Fetches the user's profile from a URL on a worker thread and reports the outcome to
 * LoginActivity's handler. If the code field is the string 200, the data object fills
 * LoginActivity's static userId, nickname, imgUrl and token. Then message 1 is sent, or 2 when
 * loginSuccess is false. An empty body, any other code, malformed JSON or a missing field sends
 * message 3.
 */
package com.branetec.h5game;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.branetec.bean.NetworkUtil;

import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

final class LoginInfoRunnable implements Runnable {
	/**
	 * Chooses message 1 when true and message 2 when false after a good response. It starts as
	 * true.
	 */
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

			HttpUriRequest request = NetworkUtil
					.buildRequest(this.url);
			String data = NetworkUtil.fetch(request);

			// the response carries the user's token, so only its length is logged
			Log.e(this.activity.tag + "/getLoginInfo", "getLoginInfo data length="
					+ (data == null ? 0 : data.length()));

			Message message = new Message();
			if (!TextUtils.isEmpty(data)) {
				JSONObject json = new JSONObject(data);
				// A missing data object or any missing key makes getJSONObject or getString throw
				// JSONException, which the catch below turns into message 3.
				if ((json.has("code"))
						&& ("200".equals(json
								.getString("code")))) {
					JSONObject dataJson = json
							.getJSONObject("data");
					LoginActivity.userId = dataJson.getString("uid");
					LoginActivity.nickname = dataJson.getString("nick");
					LoginActivity.imgUrl = dataJson.getString("img");
					LoginActivity.token = dataJson.getString("token");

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
		} catch (Exception e) {
			this.activity.handler.sendEmptyMessage(3);
			e.printStackTrace();
		}
	}
}

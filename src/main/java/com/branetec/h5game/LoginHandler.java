/*
 * Turns login results into UI on LoginActivity. Message 1 shows a success toast, sets the static
 * loggedIn and loginType, and saves the login info. Message 3 shows a failure toast and dismisses
 * the loading dialog. Other codes, including 2, are ignored.
 */
package com.branetec.h5game;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity loginactivity) {
		this.activity = loginactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			default:
				return;
			case 1:
				Toast.makeText(activity, "登陆成功", Toast.LENGTH_LONG).show();
				LoginActivity.loggedIn = true;
				LoginActivity.loginType = "QQ";
				activity.saveLoginInfo();
				return;
			// Case 3 has no body, so it falls out of the switch to the failure toast below. Only 3
			// gets there, because default returns.
			case 3:
			}
			Toast.makeText(activity, "登陆失败", Toast.LENGTH_LONG).show();
			activity.dismissLoadingDialog();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

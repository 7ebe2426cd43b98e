package com.branetec.h5game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import org.json.JSONObject;

import com.branetec.bean.AppConfig;
import com.tencent.tauth.Tencent;

public class LoginActivity extends Activity {
	static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	static boolean loggedIn;
	static String loginType;
	static String userId;
	static String nickname;
	static String imgUrl;
	static String token;

	Handler handler;
	String tag = "LoginActivity";
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new LoginHandler(this);
		loadingDialog = ProgressDialog.show(this, null, "正在登陆...");
		Tencent.createInstance(QQ_APP_ID, getApplicationContext()).login(this, "all", new LoginUiListener(this));
	}

	static void handleLoginResult(LoginActivity activity, JSONObject json) {
		AppConfig.openId = json.optString("openid");
		AppConfig.thirdToken = json.optString("access_token");
		new Thread(new LoginInfoRunnable(activity, AppConfig.userUrl + "openid=" + AppConfig.openId
				+ "&access_token=" + AppConfig.thirdToken)).start();
	}

	final void saveLoginInfo() {
		AppConfig.isLoggedIn = loggedIn;
		AppConfig.loginType = loginType;
		AppConfig.uid = userId;
		AppConfig.token = token;
		getSharedPreferences("uInfo", MODE_PRIVATE).edit().putString("uid", userId).putString("token", token).commit();
		dismissLoadingDialog();
		finish();
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}

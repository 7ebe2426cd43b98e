package com.branetec.h5game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.branetec.bean.AppConfig;
import com.branetec.bean.LocalStore;

public class WelecomeActivity extends Activity {
	final String tag = WelecomeActivity.class.getName();
	LocalStore userStore;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		userStore = new LocalStore(this);
		AppConfig.uid = userStore.getString("uid", "uInfo");
		AppConfig.token = userStore.getString("token", "uInfo");
		handler = new WelcomeHandler(this);
		new Thread(new LoginCheckTask(this)).start();
	}

	final void enterMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}

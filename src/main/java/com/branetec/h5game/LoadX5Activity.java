package com.branetec.h5game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.smtt.sdk.QbSdk;

public class LoadX5Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		retryInit(this);
	}

	static void retryInit(LoadX5Activity activity) {
		QbSdk.initX5Environment(activity, new LoadX5Callback(activity));
	}

	static void startX5Game(LoadX5Activity activity) {
		Intent intent = new Intent(activity.getIntent());
		intent.setClass(activity, X5GameActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}

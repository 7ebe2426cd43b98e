package com.branetec.h5game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.branetec.bean.AppConfig;

public class MyInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView info = new TextView(this);
		info.setText("昵称:" + LoginActivity.nickname + "\nID:" + AppConfig.uid);
		setContentView(info);
	}
}

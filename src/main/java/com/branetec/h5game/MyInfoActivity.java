package com.branetec.h5game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.branetec.bean.AppConfig;

public class MyInfoActivity extends Activity {
	ImageView avatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		avatar = new ImageView(this);
		f_2.a().a(LoginActivity.imgUrl, avatar, new e_2().a(R.drawable.defaultimage).b(R.drawable.defaultimage)
				.c(R.drawable.defaultimage).a().c().a(Bitmap.Config.RGB_565).e());
		page.addView(avatar);
		TextView info = new TextView(this);
		info.setText("昵称:" + LoginActivity.nickname + "\nID:" + AppConfig.uid);
		page.addView(info);
		setContentView(page);
	}
}

package com.branetec.h5game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.branetec.bean.AppConfig;

public class MyInfoActivity extends Activity {
	ImageView avatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		avatar = new ImageView(this);
		ImageLoader.getInstance().displayImage(LoginActivity.imgUrl, avatar, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultimage).showImageForEmptyUri(R.drawable.defaultimage)
				.showImageOnFail(R.drawable.defaultimage).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build());
		page.addView(avatar);
		TextView info = new TextView(this);
		info.setText("昵称:" + LoginActivity.nickname + "\nID:" + AppConfig.uid);
		page.addView(info);
		setContentView(page);
	}
}

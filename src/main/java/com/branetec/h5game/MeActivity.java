package com.branetec.h5game;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.branetec.bean.CacheUtil;
import com.branetec.bean.DebugFlags;
import com.branetec.bean.PageListener;

public class MeActivity extends Activity implements PageListener {
	DebugFlags engineLoader;
	Handler handler;
	private TextView engineStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_layout);
		findViewById(R.id.me_login).setOnClickListener(new MeLoginClickListener(this));
		findViewById(R.id.me_info).setOnClickListener(new MeInfoClickListener(this));
		findViewById(R.id.me_clear_cache).setOnClickListener(new ClearCacheClickListener(this));
		findViewById(R.id.me_about).setOnClickListener(new MeAboutClickListener(this));
		findViewById(R.id.me_load_lib).setOnClickListener(new LoadLibClickListener(this));
		engineStatus = (TextView) findViewById(R.id.me_engine_status);
		handler = new MeHandler(this);
		DebugFlags.callback = this;
		refreshEngineStatus();
	}

	@Override
	protected void onDestroy() {
		if (DebugFlags.callback == this) {
			DebugFlags.callback = null;
		}
		super.onDestroy();
	}

	final void refreshEngineStatus() {
		if (DebugFlags.useGameActivity) {
			engineStatus.setText("引擎已加载");
		} else if (DebugFlags.loading) {
			engineStatus.setText("正在下载引擎:" + DebugFlags.progress + "%");
		} else {
			engineStatus.setText("下载游戏引擎");
		}
	}

	final void clearCache() {
		long size = CacheUtil.getCacheSize(getApplicationContext());
		CacheUtil.clearCache(getApplicationContext());
		runOnUiThread(new CacheSizeResultRunnable(this, size));
	}

	@Override
	public void onPageSelected(int progress) {
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onScrollStopped() {
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onScrollStarted() {
		handler.sendEmptyMessage(2);
	}
}

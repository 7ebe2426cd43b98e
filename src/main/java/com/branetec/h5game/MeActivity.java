package com.branetec.h5game;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.branetec.bean.CacheUtil;
import com.branetec.bean.EngineLoader;
import com.branetec.bean.EngineLoadListener;

public class MeActivity extends Activity implements EngineLoadListener {
	EngineLoader engineLoader;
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
		EngineLoader.callback = this;
		refreshEngineStatus();
	}

	@Override
	protected void onDestroy() {
		if (EngineLoader.callback == this) {
			EngineLoader.callback = null;
		}
		super.onDestroy();
	}

	final void refreshEngineStatus() {
		if (EngineLoader.useGameActivity) {
			engineStatus.setText("引擎已加载");
		} else if (EngineLoader.loading) {
			engineStatus.setText("正在下载引擎:" + EngineLoader.progress + "%");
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
	public void onProgress(int progress) {
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onLoaded() {
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onLoadFailed() {
		handler.sendEmptyMessage(2);
	}
}

package com.branetec.h5game;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.branetec.bean.AppConfig;
import com.branetec.bean.GameDataLoader;
import com.branetec.bean.LoadingPopup;
import com.branetec.bean.LoadCallback;

import java.util.ArrayList;
import java.util.List;

// 搜索结果
public class SearchResultActivity extends Activity implements LoadCallback {
	LoadingPopup loader;
	boolean hasCache = false;
	List games = new ArrayList();
	GameDataLoader searchTask;
	ListView resultListView;
	View noResultView;
	GameItemListAdapter adapter;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.searchresult_layout);
		String keyword = getIntent().getStringExtra("keyword");
		((TextView) findViewById(R.id.searchresult_title)).setText(keyword);
		findViewById(R.id.searchresult_bt_back).setOnClickListener(new SearchResultBackClickListener(this));
		resultListView = (ListView) findViewById(R.id.searchresult_listView);
		noResultView = findViewById(R.id.searchresult_noResult);
		adapter = new GameItemListAdapter(this, games);
		resultListView.setAdapter(adapter);
		resultListView.setOnItemClickListener(new SearchResultItemClickListener(this));
		handler = new SearchResultHandler(this);
		searchTask = new GameDataLoader(this, AppConfig.searchUrl + Uri.encode(keyword), this);
		searchTask.loadFeatured();
	}

	@Override
	public final void onDataReady() {
		handler.sendEmptyMessage(11);
	}

	@Override
	public final void onLoadStart(boolean hasCache) {
		this.hasCache = hasCache;
		handler.sendEmptyMessage(10);
	}

	@Override
	public final void onSuccess() {
		handler.sendEmptyMessage(13);
	}

	@Override
	public final void onFailure() {
		handler.sendEmptyMessage(12);
	}
}

package com.branetec.h5game;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ListView;

import com.branetec.bean.AppConfig;
import com.branetec.bean.GameDataLoader;
import com.branetec.bean.LoadingPopup;
import com.branetec.bean.LoadCallback;

import java.util.ArrayList;
import java.util.List;

// 排行
public class RankingActivity extends Activity implements LoadCallback {
	LoadingPopup loader;
	boolean hasCache = false;
	boolean exiting = false;
	List games = new ArrayList();
	ListView rankListView;
	GoodGameListAdapter adapter;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ranking_layout);
		rankListView = (ListView) findViewById(R.id.ranking_listView);
		adapter = new GoodGameListAdapter(this, games);
		rankListView.setAdapter(adapter);
		rankListView.setOnItemClickListener(new RankingItemClickListener(this));
		handler = new RankingHandler(this);
		new GameDataLoader(this, AppConfig.rankUrl, this).loadRank();
	}

	final void updateData() {
		games.clear();
		games.addAll(GameDataLoader.getRankList());
	}

	final void updateView() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		exiting = true;
		super.onDestroy();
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

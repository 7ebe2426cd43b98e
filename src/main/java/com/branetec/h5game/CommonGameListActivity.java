/*
 * Lists the games of one category: the key extra is appended to the configured game-list URL and a
 * GameDataLoader fetches that list. The loader reports progress through the LoadCallback methods,
 * and each of them only logs and posts a numbered empty message to the handler. showGameList then
 * copies the loader's recommend list into games and binds a new adapter to the list view.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.branetec.bean.AppConfig;
import com.branetec.bean.GameDataLoader;
import com.branetec.bean.LoadingPopup;
import com.branetec.bean.LoadCallback;
import com.branetec.bean.Logger;

import java.util.ArrayList;
import java.util.List;

public class CommonGameListActivity extends BaseActivity implements
		LoadCallback {

	private TextView titleText;
	private ImageButton backButton;
	ListView gameListView;
	GameItemListAdapter gameAdapter;
	/**
	 * The empty default means that a missing extra requests the base list URL unchanged.
	 */
	private String key = "";
	private Handler handler;
	private GameDataLoader gameListLoader;
	private String title = "";
	LoadingPopup loadingPopup;

	List games = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_gamelist_layout);

		initSlidingLayout();

		Intent intent = this.getIntent();
		if (intent.hasExtra("key")) {
			key = intent.getStringExtra("key");
			Logger.log("key = " + key);
		}
		if (intent.hasExtra("title")) {
			title = intent.getStringExtra("title");
		}

		titleText = (TextView) findViewById(R.id.common_textGameName);
		titleText.setText(title);
		backButton = (ImageButton) findViewById(R.id.common_imageButton);

		backButton.setOnClickListener(new CommonGameListBackListener(this));

		// Created before the loader starts, so any callback that arrives early already has a
		// handler to post to.
		handler = new CommonGameListHandler(this);

		gameListLoader = new GameDataLoader(this, AppConfig.gameListUrl + key, this);
		gameListLoader.loadRecommend();

	}

	/**
	 * Static setter for hasLoaded that other classes in the package can call with an activity; it
	 * always returns true.
	 */
	static boolean markLoaded(CommonGameListActivity activity) {
		activity.hasLoaded = true;
		return true;
	}

	// Fills the list view with the loaded games, if there are any.
	static void showGameList(CommonGameListActivity activity) {
		activity.refreshGames();
		// With a null or empty list the view keeps whatever adapter it had; otherwise each call
		// builds a fresh adapter and click listener.
		if (activity.games != null && activity.games.size() > 0) {
			activity.gameListView = (ListView) activity.findViewById(R.id.common_listView);
			activity.gameAdapter = new GameItemListAdapter(activity, activity.games);
			activity.gameListView.setAdapter(activity.gameAdapter);
			activity.gameListView.setOnItemClickListener(new CommonGameItemClickListener(activity));
		}
	}

	/**
	 * After the first call, the same list object is cleared and refilled with the loader's current
	 * recommend list instead of being replaced.
	 */
	final void refreshGames() {
		if (games == null) {
			games = new ArrayList();
			games.addAll(gameListLoader.getRecommendList());
		} else {
			games.clear();
			games.addAll(gameListLoader.getRecommendList());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onDataReady() {
		Logger.log("CommonGameListActivity onLoadDataCacheFinish");
		// Message codes posted by the loader callbacks are 10 for start, 11 for data ready, 12 for
		// failure and 13 for success; the handler acts on them.
		handler.sendEmptyMessage(11);
	}

	boolean hasLoaded = false;
	boolean hasCache = false;

	@Override
	public final void onLoadStart(boolean hasCache) {
		Logger.log("CommonGameListActivity onLoadDataStart res = " + hasCache);
		// Stored before the post, so the value is already set when message 10 is handled.
		this.hasCache = hasCache;
		handler.sendEmptyMessage(10);
	}

	@Override
	public final void onSuccess() {
		Logger.log("CommonGameListActivity onLoadDataFinish");
		handler.sendEmptyMessage(13);
	}

	@Override
	public final void onFailure() {
		Logger.log("CommonGameListActivity onLoadDataFail");
		handler.sendEmptyMessage(12);
	}

}

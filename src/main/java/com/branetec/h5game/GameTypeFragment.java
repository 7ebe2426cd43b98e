package com.branetec.h5game;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.branetec.bean.AppConfig;
import com.branetec.bean.GameDataLoader;
import com.branetec.bean.LoadingPopup;
import com.branetec.bean.LoadCallback;

import java.util.ArrayList;
import java.util.List;

// 游戏分类: 每个分类一页
public class GameTypeFragment extends Fragment implements LoadCallback {
	// one per tab of activity_gametype's tab_layout
	static String[] listKeys = { "casual", "puzzle", "action", "rpg" };
	String key;
	Activity activity;
	LoadingPopup loadingDialog;
	boolean hasCache = false;
	List games = new ArrayList();
	GameItemListAdapter adapter;
	private GameDataLoader dataLoader;
	private Handler handler;

	public GameTypeFragment() {
	}

	public GameTypeFragment(String key, int index) {
		this.key = key;
		Bundle args = new Bundle();
		args.putString("key", key);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		key = getArguments().getString("key");
		ListView listView = (ListView) inflater.inflate(R.layout.gametype_fragment, container, false);
		adapter = new GameItemListAdapter(activity, games);
		listView.setAdapter(adapter);
		handler = new GameTypeHandler(this);
		dataLoader = new GameDataLoader(activity, AppConfig.gameListUrl + key, this);
		dataLoader.loadRecommend();
		return listView;
	}

	static void refreshList(GameTypeFragment fragment) {
		fragment.games.clear();
		fragment.games.addAll(fragment.dataLoader.getRecommendList());
		fragment.adapter.notifyDataSetChanged();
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

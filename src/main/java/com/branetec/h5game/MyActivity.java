package com.branetec.h5game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.branetec.bean.AppConfig;
import com.branetec.bean.GameCategory;
import com.branetec.bean.GameDataLoader;
import com.branetec.bean.LoadingPopup;
import com.branetec.bean.LoadCallback;
import com.branetec.bean.LocalStore;
import com.branetec.bean.MyScrollView;
import com.branetec.bean.SelfScrollViewPager;

import java.util.ArrayList;
import java.util.List;

// 首页
public class MyActivity extends Activity implements LoadCallback {
	MyScrollView scrollView;
	TitleBarEffect scrollEffect;
	SelfScrollViewPager bannerView;
	// entries for menuCategories 0, 2 and 3
	TextView[] menuViews;
	GridView recentGridView;
	GridView hotGridView;
	GridView tagGridView;
	ListView goodListView;
	List menuCategories = new ArrayList();
	boolean[] pageVisited = new boolean[4];
	List goodGames = new ArrayList();
	List hotGames = new ArrayList();
	List myGames;
	LocalStore prefsHelper;
	boolean pageBuilt = false;
	BaseAdapter hotGameAdapter;
	BaseAdapter goodGameAdapter;
	LoadingPopup loadingPopup;
	boolean hasCache = false;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_layout);
		prefsHelper = new LocalStore(this);
		scrollView = (MyScrollView) findViewById(R.id.my_scrollView);
		scrollEffect = new TitleBarEffect(findViewById(R.id.my_titleBar));
		scrollView.setScrollListener(new MyScrollListener(this));
		bannerView = (SelfScrollViewPager) findViewById(R.id.my_banner);
		menuViews = new TextView[] { (TextView) findViewById(R.id.my_menu1), null, (TextView) findViewById(R.id.my_menu3),
				(TextView) findViewById(R.id.my_menu4) };
		menuViews[0].setOnClickListener(new FirstCategoryClickListener(this));
		menuViews[2].setOnClickListener(new ThirdCategoryClickListener(this));
		menuViews[3].setOnClickListener(new ActivityGameClickListener(this));
		findViewById(R.id.my_gametypes).setOnClickListener(new GameTypeClickListener(this));
		findViewById(R.id.my_search).setOnClickListener(new SearchClickListener(this));
		findViewById(R.id.my_mygames).setOnClickListener(new MyGameOpenClickListener(this));
		recentGridView = (GridView) findViewById(R.id.my_recentGrid);
		hotGridView = (GridView) findViewById(R.id.my_hotGrid);
		tagGridView = (GridView) findViewById(R.id.my_tagGrid);
		goodListView = (ListView) findViewById(R.id.my_goodList);
		recentGridView.setOnItemClickListener(new RecentGameItemClickListener(this));
		hotGridView.setOnItemClickListener(new HotGameItemClickListener(this));
		goodListView.setOnItemClickListener(new GoodGameItemClickListener(this));
		handler = new MyHandler(this);
		new GameDataLoader(this, AppConfig.homeUrl, this).loadHome();
	}

	static void markPageBuilt(MyActivity activity) {
		activity.pageBuilt = true;
	}

	// Builds the page from the loaded data.
	static void buildPage(MyActivity activity) {
		activity.loadBanners();
		activity.loadHotGames();
		activity.loadGoodGames();
		activity.loadMenuCategories();
		activity.bindMenuTexts();
		activity.myGames = GameDataLoader.getLastGameList();
		activity.recentGridView.setAdapter(new GameGridAdapter(activity, activity.myGames));
		activity.hotGameAdapter = new HotGameAdapter(activity, activity.hotGames);
		activity.hotGridView.setAdapter(activity.hotGameAdapter);
		activity.goodGameAdapter = new GameListAdapter(activity, activity.goodGames);
		activity.goodListView.setAdapter(activity.goodGameAdapter);
		activity.tagGridView.setAdapter(new TagGameAdapter(activity, GameDataLoader.getPageTagList()));
	}

	final void loadBanners() {
		// a copy: the fetch thread refills the shared list meanwhile
		List banners = new ArrayList(GameDataLoader.getBannerList());
		bannerView.stopAutoScroll();
		bannerView.setImages(banners, banners.size());
		bannerView.startAutoScroll();
	}

	final void loadHotGames() {
		hotGames.clear();
		hotGames.addAll(GameDataLoader.getHotGameList());
	}

	final void loadGoodGames() {
		goodGames.clear();
		goodGames.addAll(GameDataLoader.getQualityList());
	}

	final void loadMenuCategories() {
		menuCategories.clear();
		menuCategories.addAll(GameDataLoader.getPageMenuList());
	}

	final void bindMenuTexts() {
		for (int i : new int[] { 0, 2, 3 }) {
			menuViews[i].setText(((GameCategory) menuCategories.get(i)).name);
		}
	}

	static void showMessage(MyActivity activity, Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确定退出游戏大厅?")
					.setPositiveButton("确定", new MyExitDialogListener(this))
					.setNegativeButton("取消", new MyDismissListener(this)).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		bannerView.stopAutoScroll();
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

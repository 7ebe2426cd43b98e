package com.branetec.h5game;

import static com.branetec.h5game.ScreensHost.*;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetec.bean.BannerItem;
import com.branetec.bean.GameDataLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stub.server.StubServer;

// The app's start under Robolectric (README): the portal stand-in, then the app from its launcher
// activity, printing what each screen shows. Not a test; it asserts nothing.
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start(new File("stubs/portal-data.json"));
		MainActivity main = launch();
		MyActivity home = (MyActivity) main.homePage;
		List<String> mainTabs = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			mainTabs.add(i + "=" + Shadows.shadowOf(Shadows.shadowOf(main.tabHost).getSpecByTag(String.valueOf(i))).getContentAsIntent().getComponent().getShortClassName());
		}
		print("WelecomeActivity -> main tabs (current " + main.tabHost.getCurrentTabTag() + ")", mainTabs);
		printHome(home);

		home.menuViews[0].performClick();
		CommonGameListActivity category = next(home, CommonGameListActivity.class);
		waitFor(() -> category.hasLoaded);
		print("category list \"" + home.menuViews[0].getText() + "\"", texts(category.gameListView, R.id.gamelist_gamename));
		home.tagGridView.getAdapter().getView(0, null, home.tagGridView).findViewById(R.id.tag_game_button).performClick();
		CommonGameListActivity tag = next(home, CommonGameListActivity.class);
		waitFor(() -> tag.hasLoaded);
		print("tag list \"" + tag.getIntent().getStringExtra("title") + "\"", texts(tag.gameListView, R.id.gamelist_gamename));

		switchTab(main, "1");
		RankingActivity ranking = tab(main, 1, RankingActivity.class);
		waitFor(() -> ranking.games.size() > 0);
		print("ranking (tab " + main.tabHost.getCurrentTabTag() + ")", texts(ranking.rankListView, R.id.gamelist_gamename));
		switchTab(main, "0");

		home.findViewById(R.id.my_search).performClick();
		SearchActivity search = next(home, SearchActivity.class);
		print("search: hot searches", search.hotNames);
		String name = (String) search.hotNames.get(0);
		for (String keyword : new String[] { name.substring(name.length() / 2), "没有这个游戏" }) {
			search.keywordText.setText(keyword);
			search.findViewById(R.id.search_button).performClick();
			SearchResultActivity result = next(search, SearchResultActivity.class);
			waitFor(() -> result.games.size() > 0 || result.noResultView.getVisibility() == View.VISIBLE);
			print("search \"" + keyword + "\"", result.noResultView.getVisibility() == View.VISIBLE
					? List.of(((TextView) result.noResultView).getText().toString()) : texts(result.resultListView, R.id.gamelist_gamename));
		}

		for (int i = 2; i >= 0; i -= 2) {
			View row = tag.gameListView.getAdapter().getView(i, null, tag.gameListView);
			row.findViewById(R.id.gamelist_open).performClick();
			Intent play = Shadows.shadowOf(tag).getNextStartedActivity();
			System.out.println("== play \"" + ((TextView) row.findViewById(R.id.gamelist_gamename)).getText() + "\" -> "
					+ play.getComponent().getShortClassName() + " " + play.getStringExtra("game_url"));
			Thread.sleep(5);
		}
		home.findViewById(R.id.my_mygames).performClick();
		MyGameActivity myGames = next(home, MyGameActivity.class);
		print("my games", texts((android.widget.ListView) myGames.findViewById(R.id.mygame_listView), R.id.gamelist_gamename));

		home.findViewById(R.id.my_gametypes).performClick();
		GameTypeActivity types = next(home, GameTypeActivity.class);
		LinearLayout tabs = (LinearLayout) types.findViewById(R.id.tab_layout);
		for (int i : new int[] { 2, 0 }) {
			tabs.getChildAt(i).performClick();
			GameTypeFragment page = (GameTypeFragment) ((GameTypeActivity.MyFragmentPagerAdapter) ((android.support.v4.view.ViewPager) types
					.findViewById(R.id.viewPager)).getAdapter()).fragments.get(i);
			waitFor(() -> page.adapter != null && page.games.size() > 0);
			print("game types, tab \"" + ((TextView) tabs.getChildAt(i)).getText() + "\" (selected " + types.selectedTab + ")", names(page.games));
		}

		System.out.println("== second launch");
		printHome((MyActivity) launch().homePage);
		server.stop();
	}

	static void printHome(MyActivity home) {
		List<String> banners = new ArrayList<>();
		for (Object b : GameDataLoader.getBannerList()) {
			banners.add(((BannerItem) b).pictureUrl);
		}
		print("home: banners (" + home.bannerView.getAdapter().getCount() + " pages)", banners);
		List<String> menu = new ArrayList<>();
		for (int i : new int[] { 0, 2, 3 }) {
			menu.add(home.menuViews[i].getText().toString());
		}
		print("home: menu", menu);
		print("home: recent games", texts(home.recentGridView, R.id.hotgame_txtname));
		print("home: hot games", texts(home.hotGridView, R.id.hotgame_txtname));
		print("home: quality games", texts(home.goodListView, R.id.gamelist_gamename));
		print("home: tags", texts(home.tagGridView, R.id.tag_game_button));
	}

	static List<String> names(List games) {
		List<String> out = new ArrayList<>();
		for (Object g : games) {
			out.add(((com.branetec.bean.GameItem) g).name);
		}
		return out;
	}

	static void print(String what, List shown) {
		System.out.println("== " + what + ": " + shown);
	}
}

package com.branetec.h5game;

import static com.branetec.h5game.ScreensHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branetec.bean.AppConfig;
import com.branetec.bean.CacheKeyUtils;
import com.branetec.bean.GameInfo;
import com.branetec.bean.NetworkUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	StubServer server;

	@Before
	public void startPortal() throws Exception {
		server = StubServer.start(new File("stubs/portal-data.json"));
	}

	@After
	public void stopPortal() {
		server.stop();
	}

	@Test
	public void homeShowsPortalDataAndOpensTagAndCategoryLists() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("lastgame", 0).edit()
				.putString("g4", "1000$连连看$http://play.h5game.example/g4/index.html$http://img.h5game.example/logo/g4.png$2$0").commit();
		File png = File.createTempFile("logo", ".png");
		ImageIO.write(new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB), "png", png);
		server.files.put("/logo/g4.png", png);
		MyActivity home = (MyActivity) launch().homePage;
		assertEquals(3, home.bannerView.getAdapter().getCount());
		assertEquals(List.of("连连看"), texts(home.recentGridView, R.id.hotgame_txtname));
		ImageView icon = (ImageView) home.recentGridView.getChildAt(0).findViewById(R.id.hotgame_imgview);
		waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
		Bitmap logo = ((BitmapDrawable) icon.getDrawable()).getBitmap();
		assertEquals(List.of(24, 16), List.of(logo.getWidth(), logo.getHeight()));
		assertEquals(List.of("消灭星星", "疯狂赛车", "三国战记", "跳一跳"), texts(home.hotGridView, R.id.hotgame_txtname));
		assertEquals(List.of("飞刀大师", "三国战记", "仙侠传说"), texts(home.goodListView, R.id.gamelist_gamename));
		GameListAdapter good = new GameListAdapter(home, List.of(new GameInfo(), home.goodGames.get(0)));
		View reused = good.getView(1, good.getView(0, null, home.goodListView), home.goodListView);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.gamelist_gamepeople).getVisibility());
		assertEquals(List.of("休闲", "动作", "角色扮演", "益智", "热门", "新游"), texts(home.tagGridView, R.id.tag_game_button));

		home.tagGridView.getAdapter().getView(0, null, home.tagGridView).findViewById(R.id.tag_game_button).performClick();
		CommonGameListActivity tag = next(home, CommonGameListActivity.class);
		waitFor(() -> tag.hasLoaded);
		assertEquals("休闲", ((TextView) tag.findViewById(R.id.common_textGameName)).getText().toString());
		assertEquals(List.of("消灭星星", "连连看", "跳一跳"), texts(tag.gameListView, R.id.gamelist_gamename));
		tag.gameListView.performItemClick(null, 1, 0);
		assertEquals("http://api.h5game.example/detail?gameid=g4", shadowOf(tag).getNextStartedActivity().getStringExtra("gamedetail_url"));

		assertEquals("新游", home.menuViews[0].getText().toString());
		home.menuViews[0].performClick();
		CommonGameListActivity category = next(home, CommonGameListActivity.class);
		waitFor(() -> category.hasLoaded);
		assertEquals(List.of("数独挑战", "跳一跳", "仙侠传说"), texts(category.gameListView, R.id.gamelist_gamename));

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(home::isFinishing);
		assertTrue(home.isFinishing());
	}

	@Test
	public void emptyCachedListGivesWayToThePortalsList() throws Exception {
		NetworkUtil.saveCache(RuntimeEnvironment.getApplication(), "[]", CacheKeyUtils.fromUrl(AppConfig.gameListUrl + "casual"));
		try (ServerSocket slowPortal = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(slowPortal.getLocalPort()));
			CommonGameListActivity list = start(CommonGameListActivity.class, new Intent().putExtra("key", "casual"));
			assertTrue(list.hasLoaded); // the cached list, empty
			try (Socket answer = slowPortal.accept()) {
				answer.getInputStream().read(new byte[4096]);
				answer.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n[{\"name\":\"连连看\"}]".getBytes("UTF-8"));
			}
			waitFor(() -> list.gameListView != null);
			assertEquals(List.of("连连看"), texts(list.gameListView, R.id.gamelist_gamename));
		}
	}

	@Test
	public void savedLoginSignsInSilentlyAndMyInfoShowsNickAndAvatar() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("uInfo", 0).edit()
				.putString("uid", "10001").putString("token", "tk-10001-a8f3").commit();
		File png = File.createTempFile("avatar", ".png");
		ImageIO.write(new BufferedImage(20, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		server.files.put("/avatar/10001.png", png);
		MeActivity me = tab(launch(), 2, MeActivity.class);
		me.findViewById(R.id.me_info).performClick();
		MyInfoActivity info = next(me, MyInfoActivity.class);
		assertEquals("昵称:小明\nID:10001", ((TextView) ((LinearLayout) info.avatar.getParent()).getChildAt(1)).getText().toString());
		waitFor(() -> info.avatar.getDrawable() instanceof BitmapDrawable);
		Bitmap avatar = ((BitmapDrawable) info.avatar.getDrawable()).getBitmap();
		assertEquals(List.of(20, 30), List.of(avatar.getWidth(), avatar.getHeight()));
	}

	@Test
	public void homeEntriesOpenTheirScreens() throws Exception {
		MyActivity home = (MyActivity) launch().homePage;
		home.hotGridView.performItemClick(null, 1, 0);
		assertEquals("http://api.h5game.example/detail?gameid=g3", shadowOf(home).getNextStartedActivity().getStringExtra("gamedetail_url"));
		home.goodListView.performItemClick(null, 0, 0);
		assertEquals("g2", shadowOf(home).getNextStartedActivity().getStringExtra("gameid"));
		home.menuViews[3].performClick();
		Intent act = shadowOf(home).getNextStartedActivity();
		assertEquals("http://api.h5game.example/act/redpacket", act.getStringExtra("gamedetail_url"));
		assertTrue(act.getBooleanExtra("act_page", false));
	}

	@Test
	public void rankingTabShowsGamesInRankOrder() throws Exception {
		MainActivity main = launch();
		switchTab(main, "1");
		assertEquals("1", main.tabHost.getCurrentTabTag());
		assertEquals(0xFF64B5F6, ((ColorDrawable) ((ImageView) shadowOf(shadowOf(main.tabHost).getSpecByTag("1")).getIndicatorAsView().findViewById(R.id.tab_image)).getDrawable()).getColor());
		assertEquals(0xFFFFCDD2, ((ColorDrawable) ((ImageView) shadowOf(shadowOf(main.tabHost).getSpecByTag("0")).getIndicatorAsView().findViewById(R.id.tab_image)).getDrawable()).getColor());
		RankingActivity ranking = tab(main, 1, RankingActivity.class);
		waitFor(() -> ranking.games.size() > 0);
		assertEquals(List.of("三国战记", "疯狂赛车", "消灭星星", "仙侠传说", "飞刀大师", "跳一跳", "连连看", "数独挑战"),
				texts(ranking.rankListView, R.id.gamelist_gamename));
	}

	@Test
	public void searchFindsByPartOfNameElseShowsNoResultView() throws Exception {
		MyActivity home = (MyActivity) launch().homePage;
		home.findViewById(R.id.my_search).performClick();
		SearchActivity search = next(home, SearchActivity.class);
		assertEquals(List.of("跳一跳", "消灭星星", "疯狂赛车"), search.hotNames);
		SearchResultActivity found = search("星星", search);
		assertEquals(List.of("消灭星星"), texts(found.resultListView, R.id.gamelist_gamename));
		assertEquals(View.GONE, found.noResultView.getVisibility());
		SearchResultActivity none = search("俄罗斯方块", search);
		assertEquals(View.VISIBLE, none.noResultView.getVisibility());
		assertEquals(View.GONE, none.resultListView.getVisibility());
	}

	private static SearchResultActivity search(String keyword, SearchActivity search) throws Exception {
		search.keywordText.setText(keyword);
		search.findViewById(R.id.search_button).performClick();
		SearchResultActivity result = next(search, SearchResultActivity.class);
		waitFor(() -> result.games.size() > 0 || result.noResultView.getVisibility() == View.VISIBLE);
		return result;
	}

	@Test
	public void myGamesListsLastPlayedNewestFirst() throws Exception {
		MyActivity home = (MyActivity) launch().homePage;
		home.tagGridView.getAdapter().getView(0, null, home.tagGridView).findViewById(R.id.tag_game_button).performClick();
		CommonGameListActivity tag = next(home, CommonGameListActivity.class);
		waitFor(() -> tag.hasLoaded);
		for (int row : new int[] { 0, 2 }) {
			tag.gameListView.getAdapter().getView(row, null, tag.gameListView).findViewById(R.id.gamelist_open).performClick();
			assertNotNull(shadowOf(tag).getNextStartedActivity().getStringExtra("game_url"));
			Thread.sleep(5);
		}
		home.findViewById(R.id.my_mygames).performClick();
		MyGameActivity myGames = next(home, MyGameActivity.class);
		assertEquals(List.of("跳一跳", "消灭星星"), texts((ListView) myGames.findViewById(R.id.mygame_listView), R.id.gamelist_gamename));
	}

	@Test
	public void gameTypesSwitchesTabsAndLists() throws Exception {
		MyActivity home = (MyActivity) launch().homePage;
		home.findViewById(R.id.my_gametypes).performClick();
		GameTypeActivity types = next(home, GameTypeActivity.class);
		ViewPager pager = (ViewPager) types.findViewById(R.id.viewPager);
		LinearLayout tabs = (LinearLayout) types.findViewById(R.id.tab_layout);
		List fragments = ((GameTypeActivity.MyFragmentPagerAdapter) pager.getAdapter()).fragments;
		assertEquals(2, pager.getCurrentItem());
		assertEquals(List.of("飞刀大师", "疯狂赛车"), shown((GameTypeFragment) fragments.get(2)));
		tabs.getChildAt(0).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(Color.RED, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
		assertNotEquals(Color.RED, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
		assertEquals(List.of("消灭星星", "连连看", "跳一跳"), shown((GameTypeFragment) fragments.get(0)));
		GameTypeActivity again = Robolectric.buildActivity(GameTypeActivity.class).setup().recreate().get();
		Fragment restored = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
		assertEquals(List.of("飞刀大师", "疯狂赛车"), shown((GameTypeFragment) restored));
	}

	private static List<String> shown(GameTypeFragment page) throws Exception {
		waitFor(() -> page.games.size() > 0);
		return texts((ListView) page.getView().findViewById(R.id.gametype_listView), R.id.gamelist_gamename);
	}

	@Test
	public void portalDownAndNothingCachedShowsFailureMessage() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		MyActivity home = (MyActivity) launch().homePage;
		assertEquals("获取数据失败,请检查网络重试", ShadowToast.getTextOfLatestToast());
		assertFalse(home.pageBuilt);
	}
}

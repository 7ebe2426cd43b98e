package com.branetec.h5game;

import static com.branetec.h5game.ScreensHost.next;
import static com.branetec.h5game.ScreensHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.branetec.bean.AppConfig;
import com.branetec.bean.EngineLoader;
import com.branetec.bean.GameItem;
import com.branetec.bean.LastGame;
import com.branetec.bean.LocalStore;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.zenvitra.sdk.main.ZenviTraSDKPaymentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xwalk.core.XWalkView;

import stub.server.StubServer;

// Playing a game, the detail page, QQ login, pay, share and the "me" page.
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start(new File("stubs/portal-data.json"));
		EngineLoader.useGameActivity = false;
		EngineLoader.loading = false;
		EngineLoader.progress = 0;
		AppConfig.isLoggedIn = false;
		AppConfig.uid = "";
		AppConfig.token = "";
		Tencent.setSignedInAccount(null, null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static WebView inner(XWalkView view) {
		return (WebView) view.getChildAt(0);
	}

	static String lastUrl(WebView view) {
		return shadowOf(view).getLastLoadedUrl();
	}

	static void clickDialogButton(String text) {
		ArrayList<View> found = new ArrayList<View>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static LastGame lastGame(int glType) {
		LastGame game = new LastGame();
		game.gameId = "7";
		game.name = "Tank";
		game.gameUrl = "http://games.example/tank/";
		game.iconUrl = "http://games.example/tank.png";
		game.screen = "1";
		game.glType = glType;
		return game;
	}

	MyActivity homeWith(LastGame game) {
		MyActivity home = Robolectric.buildActivity(MyActivity.class).setup().get();
		home.myGames = new ArrayList(Arrays.asList(game));
		home.recentGridView.setAdapter(new GameGridAdapter(home, home.myGames));
		home.recentGridView.performItemClick(null, 0, 0);
		return home;
	}

	GameActivity_Common playFromHome() {
		return next(homeWith(lastGame(0)), GameActivity_Common.class);
	}

	@Test
	public void gameFromHomeOpensInWebViewPlayerAndIsRecorded() {
		GameActivity_Common game = playFromHome();
		assertEquals("Tank", ((TextView) game.findViewById(R.id.game_textname)).getText().toString());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		assertTrue(game.webView.getSettings().getUserAgentString().startsWith("/blue_lgh5|1.0/;"));
		assertEquals("http://games.example/tank/", lastUrl(game.webView));
		String record = new LocalStore(game).getString("7", "lastgame");
		assertTrue(record, record.endsWith("$Tank$http://games.example/tank/$http://games.example/tank.png$1$0"));
	}

	@Test
	public void gameFromListOpensInCrosswalkPlayerOnceEngineLoaded() {
		EngineLoader.useGameActivity = true;
		GameItem item = new GameItem();
		item.gameId = "8";
		item.name = "Fish";
		item.playUrl = "http://games.example/fish/";
		item.screen = "2";
		CommonGameListActivity list = Robolectric.buildActivity(CommonGameListActivity.class,
				new Intent().putExtra("key", "hot").putExtra("title", "hot")).setup().get();
		GameItemListAdapter adapter = new GameItemListAdapter(list, new ArrayList(Arrays.asList(item)));
		adapter.getView(0, null, null).findViewById(R.id.gamelist_open).performClick();
		GameActivity game = next(list, GameActivity.class);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
		assertTrue(inner(game.webView).getSettings().getUserAgentString().startsWith("/blue_lgh5|1.0/;"));
		assertEquals("http://games.example/fish/", lastUrl(inner(game.webView)));
		assertTrue(new LocalStore(game).getString("8", "lastgame").contains("$Fish$"));
	}

	@Test
	public void gameNeedingLoginOpensLoginWhenLoggedOut() {
		MyActivity home = homeWith(lastGame(1));
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(new LocalStore(home).getString("7", "lastgame").isEmpty());
	}

	@Test
	public void backAsksToConfirmBeforeLeavingTheGame() {
		GameActivity_Common game = playFromHome();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickDialogButton("取消");
		assertFalse(game.isFinishing());
		game.findViewById(R.id.game_bt_back).performClick();
		clickDialogButton("确定");
		assertTrue(game.isFinishing());
	}

	@Test
	public void loadErrorOffersRetryUpToThreeTimes() {
		GameActivity_Common game = playFromHome();
		WebViewClient client = shadowOf(game.webView).getWebViewClient();
		for (int i = 0; i < 4; i++) {
			assertFalse(game.isFinishing());
			client.onPageStarted(game.webView, game.gameUrl, null);
			client.onReceivedError(game.webView, -2, "offline", game.gameUrl);
			shadowOf(Looper.getMainLooper()).idle();
			clickDialogButton("重试");
		}
		assertTrue(game.isFinishing());
		assertEquals(3, game.retryCount);
	}

	@Test
	public void qqLoginEndsLoggedInAndGamePageGetsLoginCallback() throws Exception {
		GameActivity_Common game = playFromHome();
		((GameCommonJsInterface) shadowOf(game.webView).getJavascriptInterface("NativeInterface")).JAPI_Login();
		shadowOf(Looper.getMainLooper()).idle();
		Tencent.setSignedInAccount(OPENID, QQ_TOKEN);
		LoginActivity login = next(game, LoginActivity.class);
		waitFor(() -> login.isFinishing());
		assertTrue(AppConfig.isLoggedIn);
		assertEquals("10001", AppConfig.uid);
		assertEquals(AppConfig.uid, game.getSharedPreferences("uInfo", 0).getString("uid", null));
		game.onPause();
		game.onResume();
		shadowOf(Looper.getMainLooper()).idle();
		String js = lastUrl(game.webView);
		assertTrue(js, js.startsWith("javascript:login_callback(") && js.contains("\"code\":\"200\"")
				&& js.contains(AppConfig.uid));
	}

	@Test
	public void x5PlayerLoadsGameLogsInPaysThePagesOrderAndRetriesOnError() {
		AppConfig.isLoggedIn = true;
		AppConfig.uid = "10001";
		Intent intent = new Intent().putExtra("game_url", "http://games.example/tank/").putExtra("gamename", "Tank")
				.putExtra("gameid", "7").putExtra("screen", "1");
		LoadX5Activity load = Robolectric.buildActivity(LoadX5Activity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(load.isFinishing());
		X5GameActivity game = next(load, X5GameActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://games.example/tank/", lastUrl(game.webView));
		((JsBridge) shadowOf(game.webView).getJavascriptInterface("NativeInterface")).JAPI_Login();
		shadowOf(Looper.getMainLooper()).idle();
		String js = lastUrl(game.webView);
		assertTrue(js, js.startsWith("javascript:login_callback(") && js.contains("\"code\":\"200\"")
				&& js.contains("\"uid\":\"10001\""));
		((JsBridge) shadowOf(game.webView).getJavascriptInterface("NativeInterface")).JAPI_Pay(
				"{\"cp_oid\":\"o2\",\"product_name\":\"gold\",\"amount\":\"3\"}");
		shadowOf(Looper.getMainLooper()).idle();
		Intent payIntent = shadowOf(game).getNextStartedActivity();
		assertEquals("gold", payIntent.getStringExtra("product_name"));
		ZenviTraSDKPaymentActivity pay = Robolectric.buildActivity(ZenviTraSDKPaymentActivity.class, payIntent).setup().get();
		pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		js = lastUrl(game.webView);
		assertTrue(js, js.startsWith("javascript:pay_callback({\"code\":0,") && js.contains("\"cp_oid\":\"o2\""));
		WebViewClient client = shadowOf(game.webView).getWebViewClient();
		for (int i = 0; i < 4; i++) {
			assertFalse(game.isFinishing());
			client.onReceivedError(game.webView, -2, "offline", game.gameUrl);
			shadowOf(Looper.getMainLooper()).idle();
			clickDialogButton("重试");
			assertEquals("http://games.example/tank/", lastUrl(game.webView));
		}
		assertTrue(game.isFinishing());
	}

	@Test
	public void qqLoginCancelledStaysLoggedOut() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AppConfig.isLoggedIn);
		assertFalse(login.isFinishing());
		assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payFromGamePageOpensSdkPaymentAndUnpaidReportsCodeZero() {
		EngineLoader.useGameActivity = true;
		GameActivity game = next(homeWith(lastGame(0)), GameActivity.class);
		WebView page = inner(game.webView);
		((JsApiBridge) shadowOf(page).getJavascriptInterface("NativeInterface")).JAPI_Pay(
				"{\"cp_oid\":\"o1\",\"product_id\":\"p1\",\"product_name\":\"gem\",\"amount\":\"6\",\"ext\":\"x\"}");
		shadowOf(Looper.getMainLooper()).idle();
		Intent payIntent = shadowOf(game).getNextStartedActivity();
		assertEquals(ZenviTraSDKPaymentActivity.class.getName(), payIntent.getComponent().getClassName());
		assertEquals("gem", payIntent.getStringExtra("product_name"));
		ZenviTraSDKPaymentActivity pay = Robolectric.buildActivity(ZenviTraSDKPaymentActivity.class, payIntent).setup().get();
		pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		String js = lastUrl(page);
		assertTrue(js, js.startsWith("javascript:pay_callback({\"code\":0,") && js.contains("\"cp_oid\":\"o1\""));
	}

	@Test
	public void shareSendsGameWebPageToWeChat() {
		GameActivity_Common game = playFromHome();
		game.findViewById(R.id.game_share).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastSent;
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals(AppConfig.shareUrl + "7", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
	}

	@Test
	public void detailPageUrlCarriesUserAndGameAndStartsTheGameAndBackLeavesTheActPage() throws Exception {
		AppConfig.uid = "u5";
		AppConfig.token = "t5";
		Intent intent = new Intent().putExtra("gamedetail_url", "http://portal.example/detail?id=7")
				.putExtra("gamename", "Tank").putExtra("gameid", "7").putExtra("play_url", "http://games.example/tank/")
				.putExtra("screen", "1").putExtra("act_page", true);
		GameDetailActivity_Common detail = Robolectric.buildActivity(GameDetailActivity_Common.class, intent).setup().get();
		assertEquals("http://portal.example/detail?id=7&uid=u5&token=t5&gameid=7&spid=0", lastUrl(detail.webView));
		assertEquals(View.GONE, ((View) detail.findViewById(R.id.gamedetail_bt_save).getParent()).getVisibility()); // no share word left
		((GameDetailCommonJsInterface) shadowOf(detail.webView).getJavascriptInterface("NativeInterface")).JAPI_StartGame();
		assertEquals("http://games.example/tank/", shadowOf(detail).getNextStartedActivity().getStringExtra("game_url"));
		shadowOf(detail.webView).pushEntryToHistory("http://portal.example/a");
		shadowOf(detail.webView).pushEntryToHistory("http://portal.example/b");
		shadowOf(detail.webView).setCanGoBack(true); // goBack is asynchronous: canGoBack stays true for now
		Thread back = new Thread(() -> detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		back.setDaemon(true); // a back key that never returns is left behind
		back.start();
		back.join(10000);
		assertFalse("back key never returns", back.isAlive());
		assertEquals(1, shadowOf(detail.webView).getGoBackInvocations());
	}

	@Test
	public void clearCacheRemovesCachedDataAndReportsSize() throws Exception {
		MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
		File cached = new File(me.getCacheDir(), "page.json");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[2048]);
		}
		me.findViewById(R.id.me_clear_cache).performClick();
		waitFor(() -> !cached.exists() && ShadowToast.getTextOfLatestToast().startsWith("清理完成"));
		assertFalse(cached.exists());
		assertEquals("清理完成:2.05 kB", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsVersion() {
		MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
		me.findViewById(R.id.me_about).performClick();
		AboutActivity about = next(me, AboutActivity.class);
		assertEquals("版本号:1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
	}

	@Test
	public void engineDownloadFetchesArchiveAndStopsAtChecksum() throws Exception {
		File archive = File.createTempFile("engine", ".rar");
		try (FileOutputStream out = new FileOutputStream(archive)) {
			out.write(new byte[50000]);
		}
		server.files.put("/1/libxwalkcore.rar", archive);
		MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
		me.findViewById(R.id.me_load_lib).performClick();
		waitFor(() -> EngineLoader.progress == 100 && !EngineLoader.loading);
		assertEquals(100, EngineLoader.progress);
		assertFalse(EngineLoader.useGameActivity);
		File libDir = new File(Environment.getExternalStorageDirectory(), "H5Game/lib");
		assertFalse(new File(libDir, "libxwalkcore.rar").exists());
		assertEquals("下载游戏引擎", ((TextView) me.findViewById(R.id.me_engine_status)).getText().toString());
	}

	static final String OPENID = "QQ0001";
	static final String QQ_TOKEN = "qqat-0001";
}

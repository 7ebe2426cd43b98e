package com.branetec.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.branetec.h5game.GameItemListAdapter;
import com.branetec.h5game.LoginActivity;
import com.branetec.h5game.R;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stub.server.StubServer;

// GameDataLoader's jobs against the portal stand-in, the last-played record and the login rule.
@RunWith(RobolectricTestRunner.class)
public class BeanDataTest {
    StubServer server;
    Activity ctx;

    static final class Rec implements LoadCallback {
        final List<String> events = new ArrayList<>();

        public synchronized void onLoadStart(boolean hasCache) { events.add("start:" + hasCache); }
        public synchronized void onDataReady() { events.add("ready"); }
        public synchronized void onSuccess() { events.add("success"); notifyAll(); }
        public synchronized void onFailure() { events.add("failure"); notifyAll(); }

        synchronized String await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!events.contains("success") && !events.contains("failure") && System.currentTimeMillis() < end) {
                wait(100);
            }
            return events.toString();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/portal-data.json"));
        ctx = Robolectric.buildActivity(Activity.class).setup().get();
        Logger.debug = false;
        AppConfig.isLoggedIn = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void portalDown() throws Exception {
        server.stop();
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        }
    }

    static List<String> names(List games) {
        List<String> out = new ArrayList<>();
        for (Object g : games) {
            out.add(g instanceof GameInfo ? ((GameInfo) g).name : g instanceof RankGame ? ((RankGame) g).name
                    : g instanceof GameItem ? ((GameItem) g).name : ((LastGame) g).name);
        }
        return out;
    }

    @Test
    public void homeComesFromPortalThenFromCacheWhenPortalIsDown() throws Exception {
        Rec rec = new Rec();
        new GameDataLoader(ctx, AppConfig.homeUrl, rec).loadHome();
        assertEquals("[start:false, success]", rec.await());
        assertEquals("[消灭星星, 疯狂赛车, 三国战记, 跳一跳]", names(GameDataLoader.getHotGameList()).toString());
        assertEquals(8, GameDataLoader.allGameList.size());
        BannerItem banner = (BannerItem) GameDataLoader.getBannerList().get(0);
        assertEquals("疯狂赛车", banner.activityInfo.item.name);
        GameCategory tag = (GameCategory) GameDataLoader.getPageTagList().get(1);
        assertEquals(R.drawable.tag_game_selector2, tag.iconRes);

        portalDown();
        GameDataLoader.needInit = true; // as in a new start of the app
        rec = new Rec();
        new GameDataLoader(ctx, AppConfig.homeUrl, rec).loadHome();
        assertEquals("[start:true, ready, success]", rec.await());
        assertEquals(3, GameDataLoader.getBannerList().size());
        assertEquals("[跳一跳, 消灭星星, 疯狂赛车]", names(GameDataLoader.hotSearchList).toString());
        rec = new Rec();
        new GameDataLoader(ctx, AppConfig.homeUrl, rec).loadHome(); // once more, in the same run
        rec.await();
        assertEquals(3, GameDataLoader.getBannerList().size());
    }

    @Test
    public void badCachedListsAreDroppedAndTheNextLoadFillsThemAndAllTagsAreKept() throws Exception {
        NetworkUtil.saveCache(ctx, "{\"code\":\"200\",\"result\":{\"all_game_info_list\":\"bad\",\"page_tag_info_list\":["
                + "{},".repeat(8) + "{}]}}", "huangDataList");
        NetworkUtil.saveCache(ctx, "bad", "rankDataList");
        portalDown();
        Rec rec = new Rec();
        new GameDataLoader(ctx, AppConfig.homeUrl, rec).loadHome();
        rec.await();
        assertEquals(9, GameDataLoader.getPageTagList().size());
        server = StubServer.start(new File("stubs/portal-data.json"));
        rec = new Rec();
        new GameDataLoader(ctx, AppConfig.homeUrl, rec).loadHome();
        rec.await();
        assertEquals(8, GameDataLoader.allGameList.size());
        rec = new Rec();
        new GameDataLoader(ctx, AppConfig.rankUrl, rec).loadRank();
        rec.await();
        assertEquals(8, GameDataLoader.getRankList().size());
    }

    @Test
    public void categoryListIsShownAsTheLoaderWroteIt() throws Exception {
        Rec rec = new Rec();
        GameDataLoader loader = new GameDataLoader(ctx, AppConfig.gameListUrl + "rpg", rec);
        loader.loadRecommend();
        assertEquals("[start:false, success]", rec.await());
        assertEquals("[三国战记, 仙侠传说]", names(loader.getRecommendList()).toString());
        View row = new GameItemListAdapter(ctx, loader.getRecommendList()).getView(1, null, null);
        assertEquals("2100人在玩", ((TextView) row.findViewById(R.id.gamelist_gamepeople)).getText().toString());
        assertEquals("御剑飞行,修仙问道", ((TextView) row.findViewById(R.id.gamelist_gamedetail)).getText().toString());
    }

    @Test
    public void portalDownWithNothingCachedFails() throws Exception {
        portalDown();
        Rec rec = new Rec();
        new GameDataLoader(ctx, AppConfig.gameListUrl + "action", rec).loadRecommend();
        assertEquals("[start:false, failure]", rec.await());
    }

    @Test
    public void lastPlayedComesBackNewestFirst() throws Exception {
        LocalStore store = new LocalStore(ctx);
        GameLauncher.launch(ctx, store, "http://play.example/a/", "A", "ga", "http://img.example/a.png", "1", 0);
        Thread.sleep(5);
        GameLauncher.launch(ctx, store, "http://play.example/b/", "B", "gb", "http://img.example/b.png", "2", 0);
        GameLauncher.launch(ctx, store, "http://play.example/c/", "C", "gc", "http://img.example/c.png", "2", 1);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(ctx).getNextStartedActivity().getComponent().getClassName());
        new GameDataLoader(ctx, "", null).initLastGameList();
        List games = GameDataLoader.getLastGameList();
        assertEquals("[B, A]", names(games).toString());
        LastGame b = (LastGame) games.get(0);
        assertEquals("http://play.example/b/", b.gameUrl);
        assertEquals("http://img.example/b.png", b.iconUrl);
        assertEquals("gb", b.gameId);
    }

    @Test
    public void loginIsNeededOnlyForLoginGamesWhenLoggedOutAndNotDebugging() {
        assertTrue(AccountUtils.needsLogin(1));
        assertFalse(AccountUtils.needsLogin(0));
        AppConfig.isLoggedIn = true;
        assertFalse(AccountUtils.needsLogin(1));
        AppConfig.isLoggedIn = false;
        Logger.debug = true;
        assertFalse(AccountUtils.needsLogin(1));
    }
}

package com.branetec.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.branetec.h5game.AboutActivity;
import com.branetec.h5game.GameActivity;
import com.branetec.h5game.GameDetailActivity_Common;
import com.branetec.h5game.R;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.xwalk.core.XWalkGetBitmapCallback;

// Banner auto-scroll and click, swipe-to-close, sharing a game to the WeChat timeline.
@RunWith(RobolectricTestRunner.class)
public class BeanViewTest {
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void bannerScrollsEveryFourSecondsAndOpensItsGameOrPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelfScrollViewPager pager = new SelfScrollViewPager(activity, null);
        activity.setContentView(pager);
        BannerItem game = new BannerItem();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.item = new GameInfo();
        game.activityInfo.item.gameId = "g3";
        game.activityInfo.item.gameDetailUrl = "http://api.h5game.example/detail?gameid=g3";
        BannerItem page = new BannerItem();
        page.url = "http://api.h5game.example/act/redpacket";
        pager.setImages(Arrays.asList(game, page), 2);
        pager.startAutoScroll();
        idle(3900);
        assertEquals(0, pager.getCurrentItem());
        idle(200);
        assertEquals(1, pager.getCurrentItem());
        idle(4000);
        assertEquals(0, pager.getCurrentItem());
        pager.stopAutoScroll();
        idle(8000);
        assertEquals(0, pager.getCurrentItem());

        BannerPagerAdapter adapter = (BannerPagerAdapter) pager.getAdapter();
        ((View) adapter.views.get(0)).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity_Common.class.getName(), intent.getComponent().getClassName());
        assertEquals("g3", intent.getStringExtra("gameid"));
        assertEquals(game.activityInfo.item.gameDetailUrl, intent.getStringExtra("gamedetail_url"));
        ((View) adapter.views.get(1)).performClick();
        assertEquals(page.url, shadowOf(activity).getNextStartedActivity().getStringExtra("gamedetail_url"));
    }

    static boolean swipe(int dx, long ms) {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View layout = about.findViewById(R.id.slidingLayout);
        long t = SystemClock.uptimeMillis();
        int y = layout.getHeight() / 2;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + ms / 3, MotionEvent.ACTION_MOVE, 10 + dx / 2, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + ms / 2, MotionEvent.ACTION_MOVE, 10 + dx, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 10 + dx, y, 0));
        idle(500);
        return about.isFinishing();
    }

    @Test
    public void swipeRightClosesWhenFarEnoughOrFast() {
        assertTrue("long slow drag", swipe(150, 1000));
        assertTrue("short fling", swipe(60, 30));
        assertFalse("short slow drag", swipe(60, 1000));
        assertFalse("drag left", swipe(-150, 100));
    }

    @Test
    public void timelineShareSendsPageThenScreenshot() {
        Intent intent = new Intent().putExtra("game_url", "http://play.h5game.example/g1/index.html")
                .putExtra("gameid", "g1").putExtra("gamename", "消灭星星").putExtra("screen", "2");
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        game.findViewById(R.id.game_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastSent;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(AppConfig.shareUrl + "g1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        idle(100);
        req = (SendMessageToWX.Req) WXAPIFactory.lastSent;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        assertTrue(req.message.thumbData.length > 0);
        ReflectionHelpers.<XWalkGetBitmapCallback>getField(game, "bitmapCallback").onFinishGetBitmap(null, 1);
        idle(100);
        assertSame(req, WXAPIFactory.lastSent);
    }
}

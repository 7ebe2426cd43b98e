package com.branetec.bean;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

// 控制 banner 翻页动画时长的 Scroller
final class BannerScroller extends Scroller {
    final SelfScrollViewPager pager;
    int duration = 250;

    BannerScroller(SelfScrollViewPager pager, Context context) {
        super(context);
        this.pager = pager;
    }

    final void prepare() {
        duration = 2000;
    }

    final void attachTo(SelfScrollViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            Logger.log("BannerScroller " + e);
        }
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}

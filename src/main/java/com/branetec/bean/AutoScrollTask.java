package com.branetec.bean;

import android.support.v4.view.PagerAdapter;

// 翻到下一张(末张后回到首张), 再排下一次
final class AutoScrollTask implements Runnable {
    final SelfScrollViewPager pager;

    AutoScrollTask(SelfScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        PagerAdapter adapter = pager.getAdapter();
        if (pager.isAutoScrolling && adapter != null && adapter.getCount() > 0) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
        }
        pager.startAutoScroll();
    }
}

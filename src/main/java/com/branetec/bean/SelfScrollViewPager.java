/*
 * A ViewPager for banner images, one ImageView per banner item, each loaded by URL through
 * Universal Image Loader with a default drawable while loading, for empty URLs and on failure,
 * cached in memory and on disk. Auto-scroll works by posting an AutoScrollTask after 4000 ms. A
 * touch down removes the pending task and a touch up posts it again. The constructor attaches a
 * BannerScroller to this pager and builds the image options used by setImages.
 */
package com.branetec.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.branetec.h5game.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告图片自动滚动容器
 *
 */
public class SelfScrollViewPager extends ViewPager

{
    final String tag = SelfScrollViewPager.class.getName();

    Context context;

    private BannerScroller scroller;

    private DisplayImageOptions displayOptions;

    private boolean autoScrollEnabled = true;

    private final int intervalMs = 4000;

    Runnable scrollTask;

    boolean isAutoScrolling = true;

    public void startAutoScroll() {

        this.postDelayed(scrollTask, intervalMs);

    }

    /**
     * Starts at 5 and is replaced by the count passed to setImages.
     */
    private int pageCount = 5;
    
    /**
     * 设置banner图广告栏图片集
     * @param list
     * @param count
     */
    public final void setImages(final List list, final int count) {
        this.pageCount = count;
        final List views = new ArrayList();

        // A null or empty list leaves views empty, so the adapter gets no pages.
        if (list != null && list.size() > 0) {
            // Loops count times rather than list.size(), so the list must hold at least count
            // items; with count 5 and three items, list.get(3) throws IndexOutOfBoundsException.
            for (int i = 0; i < count; i++) {
                final ImageView img = new ImageView(context);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().displayImage(((BannerItem) list.get(i)).pictureUrl, img, displayOptions);
                // Each listener gets the whole list and its index i, so a click can be mapped back
                // to its banner item.
                img.setOnClickListener(new PageClickListener(this, list, i));
                views.add(img);

            }
        }
        final BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(this, views);

        this.setAdapter(pagerAdapter);

        this.setCurrentItem(0);
    }

    private final int scrollDurationMs = 2000;

    public SelfScrollViewPager(final Context context, final AttributeSet attrs) {

        super(context, attrs);
        autoScrollEnabled = true;
        this.context = context;
        scroller = new BannerScroller(this, this.context);
        scroller.prepare();
        scroller.attachTo(this);
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultimage)
                .showImageForEmptyUri(R.drawable.defaultimage).showImageOnFail(R.drawable.defaultimage).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(
                        Bitmap.Config.RGB_565).build();
        this.scrollTask = new AutoScrollTask(this);
    }

    public final void stopAutoScroll() {
        // Removes only pending posts of scrollTask, undoing startAutoScroll.
        this.removeCallbacks(scrollTask);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (autoScrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        try {
            if (autoScrollEnabled) {
                // Only DOWN and UP are handled, so a gesture ending in ACTION_CANCEL does not
                // restart auto-scroll.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    this.stopAutoScroll();
                }
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    this.startAutoScroll();
                }
                return super.onTouchEvent(ev);
            }
        } catch (final Exception e) {
        }
        // Reached when auto-scroll is disabled or when the superclass throws, in which case the
        // exception is swallowed and the event is reported as not handled.
        return false;
    }

}

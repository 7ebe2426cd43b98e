package com.branetec.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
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

    private AutoScrollTimer timer;

    private d_2 displayOptions;

    private boolean autoScrollEnabled = true;

    private final int intervalMs = 4000;

    Runnable scrollTask;

    boolean isAutoScrolling = true;

    public void startAutoScroll() {

        this.postDelayed(scrollTask, intervalMs);

    }

    private int pageCount = 5;
    
    /**
     * 设置banner图广告栏图片集
     * @param list
     * @param count
     */
    public final void setImages(final List list, final int count) {
        this.pageCount = count;
        final List views = new ArrayList();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < count; i++) {
                final ImageView img = new ImageView(context);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                f_2.a().a(((BannerItem) list.get(i)).pictureUrl, img, displayOptions);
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
        timer = new AutoScrollTimer(this, this.context);
        timer.prepare();
        timer.attachTo(this);
        displayOptions = new e_2().a(R.drawable.defaultimage)
                .b(R.drawable.defaultimage).c(R.drawable.defaultimage).a().c().a(
                        Bitmap.Config.RGB_565).e();
        this.scrollTask = new AutoScrollTask(this);
    }

    public final void stopAutoScroll() {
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
        return false;
    }

}

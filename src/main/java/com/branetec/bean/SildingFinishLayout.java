package com.branetec.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

// 向右滑动关闭页面: 拖过三分之一宽度(sliding)或快速右滑(scrolling)
public class SildingFinishLayout extends RelativeLayout implements Runnable {
    static final int DURATION = 300;
    static final int FLING_VELOCITY = 1000; // px/s
    private final Scroller scroller;
    private final int touchSlop;
    private SlideFinishListener listener;
    private boolean slidingEnabled, scrollingEnabled, dragging, byFling;
    private float downX, downY;
    private long downTime;

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void setOnFinishListener(SlideFinishListener listener) {
        this.listener = listener;
    }

    public final void enableSliding() {
        slidingEnabled = true;
    }

    public final void enableScrolling() {
        scrollingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isRightDrag(ev)) {
            dragging = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getRawX() - downX;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            down(ev);
            return true;
        case MotionEvent.ACTION_MOVE:
            if (dragging || isRightDrag(ev)) {
                dragging = true;
                if (slidingEnabled) {
                    scrollTo(-(int) Math.max(dx, 0), 0);
                }
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            long dt = Math.max(1, ev.getEventTime() - downTime);
            if (slidingEnabled && dx > getWidth() / 3) {
                slideOut(false);
            } else if (scrollingEnabled && dx > touchSlop && dx * 1000 / dt > FLING_VELOCITY) {
                slideOut(true);
            } else {
                scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, DURATION);
                invalidate();
            }
            dragging = false;
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void down(MotionEvent ev) {
        downX = ev.getRawX();
        downY = ev.getRawY();
        downTime = ev.getEventTime();
        dragging = false;
    }

    private boolean isRightDrag(MotionEvent ev) {
        float dx = ev.getRawX() - downX;
        return (slidingEnabled || scrollingEnabled) && dx > touchSlop && Math.abs(ev.getRawY() - downY) < dx;
    }

    private void slideOut(boolean fling) {
        byFling = fling;
        scroller.startScroll(getScrollX(), 0, -getWidth() - getScrollX(), 0, DURATION);
        invalidate();
        postDelayed(this, DURATION);
    }

    // 滑出动画结束后通知关闭
    @Override
    public final void run() {
        if (byFling) {
            listener.onScrollFinish();
        } else {
            listener.onSlideFinish();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}

/*
 * A ScrollView that calls an optional ScrollCallback after every change of scroll position. The
 * callback receives no offsets, so a listener that needs the position must read it from the view.
 * The three constructors only pass through to ScrollView.
 */
package com.branetec.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时通知回调的ScrollView
 *
 */
public class MyScrollView extends ScrollView {
    
    private ScrollCallback scrollListener = null;
    
    public final void setScrollListener(final ScrollCallback scrollListener) {
        this.scrollListener = scrollListener;
    }
    
    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl,
            final int oldt) {
        // The superclass runs first so the new scroll position is in place before the listener
        // fires; with no listener set, nothing is called.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled();
        }
    }
    
    public MyScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public MyScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MyScrollView(final Context context) {
        super(context);
    }
    
}

/*
 * Shows a full-screen loading animation in a PopupWindow over an inflated layout. start() and
 * stop() post ShowLoadingRunnable and HideLoadingRunnable to the layout, so the popup work runs on
 * the UI thread whatever thread calls them. Those runnables read the package-visible fields
 * directly.
 */
package com.branetec.bean;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.branetec.h5game.R;

public final class LoadingPopup {
    // 加载动画弹窗
    final private Context context;
    /**
     * Stays null in this class, so ShowLoadingRunnable centres the popup on the layout itself.
     */
    View anchorView;
    PopupWindow popupWindow;
    AnimationDrawable animation = null;
    RelativeLayout layout;
    ImageView loadingImage;

    public LoadingPopup(Context context, boolean cancelable) {
		this.context = context;
		anchorView = null;
		// 传说中的LayoutInflater模块
		LayoutInflater inflater = (LayoutInflater) this.context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 填充你的布局
		layout = (RelativeLayout) inflater
			.inflate(R.layout.loadanim_view, null);
		// When cancelable is true, any touch on the full-screen layout hides the popup.
		layout.setOnTouchListener(new LoadingTouchListener(this, cancelable));
		loadingImage = (ImageView) layout.findViewById(R.id.loading);
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Not focusable, so key events keep going to the window below.
		popupWindow.setFocusable(false);
		popupWindow.setBackgroundDrawable(null);
		popupWindow.setOutsideTouchable(false);/* 不能点击弹出框之外的区域 */
	}

    public final void start() {
    	layout.post(new ShowLoadingRunnable(this));
	}

    public final void stop() {
    	layout.post(new HideLoadingRunnable(this));
	}
}

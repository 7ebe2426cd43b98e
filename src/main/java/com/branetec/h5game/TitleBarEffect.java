package com.branetec.h5game;

import android.view.View;

// Fades the home page's title bar in as the page scrolls down (MyScrollListener).
final class TitleBarEffect {
	final View titleBar;

	TitleBarEffect(View titleBar) {
		this.titleBar = titleBar;
	}

	final void setProgress(float progress) {
		titleBar.getBackground().mutate().setAlpha((int) (255 * Math.min(progress, 1f)));
	}
}

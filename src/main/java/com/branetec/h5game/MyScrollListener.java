/*
 * Maps MyActivity's vertical scroll offset to scrollEffect progress at 0.0025 per pixel. For
 * example, scrollY 200 gives 0.5 and 400 gives 1.0. No clamping is applied here.
 */
package com.branetec.h5game;

import com.branetec.bean.ScrollCallback;

final class MyScrollListener implements ScrollCallback {
	final MyActivity activity;

	MyScrollListener(MyActivity myactivity) {
		this.activity = myactivity;
	}

	@Override
	public final void onScrolled() {
		int scrollValue = this.activity.scrollView.getScrollY();
		this.activity.scrollEffect.setProgress((float)(0.0025D * scrollValue));
	}
}

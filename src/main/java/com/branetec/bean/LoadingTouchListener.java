/*
 * Hides the loading popup on any touch when built as cancelable. Returning false leaves the event
 * unconsumed.
 */
package com.branetec.bean;

import android.view.MotionEvent;
import android.view.View;

final class LoadingTouchListener implements View.OnTouchListener{
	 final LoadingPopup owner;
	 final boolean cancelable;

    LoadingTouchListener(LoadingPopup loader, boolean cancelable) {
	this.owner = loader;
	this.cancelable = cancelable;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
	if (cancelable)
	    owner.stop();
	return false;
    }
}

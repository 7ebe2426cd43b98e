/*
 * Shows the popup and starts its frame animation; it runs on the UI thread through
 * LoadingPopup.start().
 */
package com.branetec.bean;

import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;

final class ShowLoadingRunnable implements Runnable {
    final LoadingPopup owner;

    ShowLoadingRunnable(LoadingPopup loader) {
	this.owner = loader;
    }

    @Override
    public final void run() {
	try {
	    // The animation comes from the image background on the first run and is cached. A
	    // background that is not an AnimationDrawable throws, and the catch below then skips
	    // showing the popup.
	    if (owner.animation == null) {
		owner.animation = (AnimationDrawable) owner.loadingImage
			.getBackground();
	    }
	    if (owner.animation != null) {
		owner.loadingImage.setVisibility(View.VISIBLE);
		owner.animation.start();
	    }
	    if (owner.anchorView == null) {
		// With no anchor view, the layout itself is passed as the parent, centred with no offset.
		owner.popupWindow.showAtLocation(owner.layout,
			Gravity.CENTER, 0, 0);
	    } else {
		owner.popupWindow.showAtLocation(owner.anchorView,
			Gravity.CENTER, 0, 0);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

}

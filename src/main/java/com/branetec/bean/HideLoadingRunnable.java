/*
 * Run on the popup layout's thread through LoadingPopup.stop(). It stops and hides the animation
 * if ShowLoadingRunnable has fetched it, then dismisses the popup.
 */
package com.branetec.bean;

import android.util.Log;
import android.view.View;

final class HideLoadingRunnable implements Runnable {
    final LoadingPopup owner;

    HideLoadingRunnable(LoadingPopup loader) {
	this.owner = loader;
    }

    @Override
    public final void run() {
    Log.e("eee", "stopLoadingAnim");
	if (this.owner.animation != null) {
	    this.owner.animation.stop();
	    this.owner.loadingImage.setVisibility(View.INVISIBLE);
	}
	this.owner.popupWindow.dismiss();
    }

}

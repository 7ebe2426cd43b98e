/*
 * Share button handler for X5GameActivity. The first click builds a ShareHelper, links it back to
 * the activity and stores it in sharePopup. Every click shows that same helper.
 */
package com.branetec.h5game;

import android.view.View;

import com.branetec.bean.Logger;
import com.branetec.bean.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
  final X5GameActivity activity;
  
  ShareClickListener(X5GameActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view) {
    if (this.activity.sharePopup == null) {
      this.activity.sharePopup = new ShareHelper(this.activity);
      this.activity.sharePopup.activity = this.activity;
      this.activity.sharePopup.show();
      Logger.log("GameActivity share onclick");
    } else {
      this.activity.sharePopup.show();
    }
  }
}

/*
 * Crosswalk resource client for GameActivity that tracks whether the current page load failed. A
 * load error logs the failing URL, sets loadFailed and posts message 1 so GameHandler shows the
 * retry dialog. A finished load resets the retry count only if no error was seen, then clears the
 * flag for the next load.
 */
package com.branetec.h5game;

import android.util.Log;

import com.branetec.bean.Logger;

import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkView;

final class ResourceClient extends XWalkResourceClient {
    final GameActivity activity;

    ResourceClient(GameActivity activity, XWalkView view) {
        super(view);
        this.activity = activity;
    }

    @Override // org.xwalk.core.XWalkResourceClient
    public final void onLoadFinished(XWalkView view, String url) {
        Logger.log("GameActivity onLoadFinished");
        super.onLoadFinished(view, url);
        // The flag is checked before it is cleared. A load that reported an error leaves
        // retryCount as it is, so RetryListener's limit of 3 still counts that attempt.
        if (!this.activity.loadFailed) {
            GameActivity.resetRetryCount(this.activity);
        }
        this.activity.loadFailed = false;
    }

    @Override // org.xwalk.core.XWalkResourceClient
    public final void onLoadStarted(XWalkView view, String url) {
        super.onLoadStarted(view, url);
    }

    @Override // org.xwalk.core.XWalkResourceClient
    public final void onProgressChanged(XWalkView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override // org.xwalk.core.XWalkResourceClient
    public final void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
        Log.e("aaa", "failingUrl = " + failingUrl + "   description = " + description + " errorCode = " + errorCode);
        this.activity.loadFailed = true;
        this.activity.handler.sendEmptyMessage(1);
    }

    @Override // org.xwalk.core.XWalkResourceClient
    public final boolean shouldOverrideUrlLoading(XWalkView view, String url) {
        return false;
    }
}

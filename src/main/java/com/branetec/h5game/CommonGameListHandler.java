/*
 * Drives the game-list screen's loading popup and list display on the handler's thread, keyed by
 * message.what. Messages 10 and 12 start and stop the popup, which is created lazily using the
 * activity's hasCache flag. Message 11 builds the list only while hasLoaded is false. Message 13
 * either builds the list or refreshes the existing adapter, then stops the popup. Any exception is
 * printed and not rethrown.
 */
package com.branetec.h5game;

import android.os.Handler;
import android.os.Message;

import com.branetec.bean.LoadingPopup;

final class CommonGameListHandler extends Handler {
    final CommonGameListActivity activity;

    CommonGameListHandler(CommonGameListActivity commonGameListActivity) {
        this.activity = commonGameListActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 10:
                    if (this.activity.loadingPopup == null) {
                        this.activity.loadingPopup = new LoadingPopup(this.activity, this.activity.hasCache);
                    }
                    this.activity.loadingPopup.start();
                    return;
                case 11:
                    if (!this.activity.hasLoaded) {
                        CommonGameListActivity.markLoaded(this.activity);
                        CommonGameListActivity.showGameList(this.activity);
                        return;
                    }
                    return;
                case 12:
                    if (this.activity.loadingPopup != null) {
                        this.activity.loadingPopup.stop();
                    }
                    return;
                case 13:
                    // The full build path runs again unless both hasLoaded is set and an adapter
                    // already exists. In that case only the data is refreshed and the adapter is
                    // notified.
                    if (!this.activity.hasLoaded || this.activity.gameAdapter == null) {
                        CommonGameListActivity.markLoaded(this.activity);
                        CommonGameListActivity.showGameList(this.activity);
                    } else {
                        this.activity.refreshGames();
                        this.activity.gameAdapter.notifyDataSetChanged();
                    }
                    if (this.activity.loadingPopup != null) {
                        this.activity.loadingPopup.stop();
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

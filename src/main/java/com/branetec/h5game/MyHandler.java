/*
 * Drives MyActivity's page from load messages. Message 10 shows a LoadingPopup created on first
 * use. Message 11 builds the page once. Message 13 builds the page on first data, or else reloads
 * the banners, game lists and menu data and notifies both adapters. Message 12 stops the popup and
 * shows a network error. Exceptions are printed so a failed update does not stop the message loop.
 */
package com.branetec.h5game;

import android.os.Handler;
import android.os.Message;

import com.branetec.bean.LoadingPopup;

final class MyHandler extends Handler {
	final MyActivity activity;

	MyHandler(MyActivity myactivity) {
		this.activity = myactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 11:

				// pageBuilt keeps the page from being built twice when message 11 arrives after an
				// earlier 11 or 13.
				if (activity.pageBuilt) {
					break;
				}

				MyActivity.markPageBuilt(activity);
				MyActivity.buildPage(activity);

				break;
			case 13:				

				if (!activity.pageBuilt) {
					MyActivity.markPageBuilt(activity);
					MyActivity.buildPage(activity);
				} else {
					activity.loadBanners();

					activity.loadHotGames();
					activity.loadGoodGames();
					activity.loadMenuCategories();

					activity.bindMenuTexts();

					// The adapters are notified after the lists reload, so both views redraw with
					// the new data.
					activity.hotGameAdapter.notifyDataSetChanged();
					activity.goodGameAdapter.notifyDataSetChanged();
				}

				// The popup is stopped on both paths of message 13, whether the page was just
				// built or refreshed.
				if (activity.loadingPopup != null) {
					activity.loadingPopup.stop();
				}

				break;
			case 12:
				if (activity.loadingPopup != null) {
					activity.loadingPopup.stop();
				}

				MyActivity.showMessage(activity, activity, "获取数据失败,请检查网络重试");
				break;
			case 10:
				if (activity.loadingPopup == null) {
					activity.loadingPopup = new LoadingPopup(activity,
							activity.hasCache);
				}

				activity.loadingPopup.start();
				break;				
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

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
	public final void handleMessage(Message paramMessage) {
		try {
			switch (paramMessage.what) {
			case 11:

				if (activity.noticeShown) {
					break;
				}

				MyActivity.loadInitialData(activity);
				MyActivity.loadExtraData(activity);

				break;
			case 13:				

				if (!activity.noticeShown) {
					MyActivity.loadInitialData(activity);
					MyActivity.loadExtraData(activity);
				} else {
					activity.loadNotices();

					activity.loadHotGames();
					activity.loadGoodGames();
					activity.loadNewGames();

					activity.bindNewGameTexts();

					activity.hotGameAdapter.notifyDataSetChanged();
					activity.goodGameAdapter.notifyDataSetChanged();
				}

				if (activity.footerView != null) {
					activity.footerView.stop();
				}

				break;
			case 12:
				if (activity.footerView != null) {
					activity.footerView.stop();
				}

				MyActivity.showMessage(activity, activity, "获取数据失败,请检查网络重试");
				break;
			case 10:
				if (activity.footerView == null) {
					activity.footerView = new LoadingPopup(activity,
							activity.cacheLoaded);
				}

				activity.footerView.start();
				break;				
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

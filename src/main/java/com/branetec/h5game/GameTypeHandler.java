/*
 * Handles loading-state messages for GameTypeFragment on the handler's thread. Message 10 shows a
 * LoadingPopup, created on first use with the fragment's hasCache flag. Message 11 refreshes the
 * list, 12 stops the popup, and 13 does both. Exceptions are printed instead of thrown, so one
 * failed message does not crash the looper.
 */
package com.branetec.h5game;

import android.os.Handler;
import android.os.Message;

import com.branetec.bean.LoadingPopup;

final class GameTypeHandler extends Handler {
	final GameTypeFragment fragment;

	GameTypeHandler(GameTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 10:
				if (fragment.loadingDialog == null) {
					fragment.loadingDialog = new LoadingPopup(fragment.activity, fragment.hasCache);
				}
				fragment.loadingDialog.start();
				break;
			case 11:
				GameTypeFragment.refreshList(fragment);
				break;
			case 12:
				if (fragment.loadingDialog != null) {
					fragment.loadingDialog.stop();
				}
				break;
			case 13:
				GameTypeFragment.refreshList(fragment);
				if (fragment.loadingDialog != null) {
					fragment.loadingDialog.stop();
				}
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

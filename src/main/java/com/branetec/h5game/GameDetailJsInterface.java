package com.branetec.h5game;

import android.webkit.JavascriptInterface;

import com.branetec.bean.AppConfig;
import com.branetec.bean.GameLauncher;

public final class GameDetailJsInterface {
	final GameDetailActivity activity;

	GameDetailJsInterface(GameDetailActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public final void JAPI_Login() {
		if (AppConfig.isLoggedIn) {
			activity.userParams = JsApiBridge.loginJson();
			activity.handler.sendEmptyMessage(11);
		} else {
			GameDetailActivity.requestLoginSync(activity);
			activity.handler.sendEmptyMessage(12);
		}
	}

	@JavascriptInterface
	public final void JAPI_StartGame() {
		GameLauncher.launch(activity, activity.localStore, activity.playUrl, activity.gameName, activity.gameId,
				activity.logoUrl, activity.screenType, activity.glType);
	}
}

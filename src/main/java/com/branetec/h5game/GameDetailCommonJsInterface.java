package com.branetec.h5game;

import android.webkit.JavascriptInterface;

import com.branetec.bean.AppConfig;
import com.branetec.bean.GameLauncher;

public final class GameDetailCommonJsInterface {
	final GameDetailActivity_Common activity;

	GameDetailCommonJsInterface(GameDetailActivity_Common activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public final void JAPI_Login() {
		if (AppConfig.isLoggedIn) {
			activity.handler.obtainMessage(11, JsApiBridge.loginJson()).sendToTarget();
		} else {
			activity.handler.sendEmptyMessage(12);
		}
	}

	@JavascriptInterface
	public final void JAPI_StartGame() {
		GameLauncher.launch(activity, activity.localStore, activity.playUrl, activity.gameName, activity.gameId,
				activity.logoUrl, activity.screenType, activity.glType);
	}
}

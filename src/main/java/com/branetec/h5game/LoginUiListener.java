package com.branetec.h5game;

import org.json.JSONObject;

final class LoginUiListener extends BaseUiListener {
	final LoginActivity activity2;

	LoginUiListener(LoginActivity loginactivity) {
		super(loginactivity, (byte) 0);
		this.activity2 = loginactivity;
	}

	@Override
	protected final void handleResult(JSONObject paramJSONObject) {
		LoginActivity.handleLoginResult(this.activity2, paramJSONObject);
	}
}

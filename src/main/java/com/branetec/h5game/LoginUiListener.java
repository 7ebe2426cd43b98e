/*
 * Specializes BaseUiListener so a non-empty login response is passed to
 * LoginActivity.handleLoginResult. Cancel, error and empty responses keep the base behavior of
 * posting message 3.
 */
package com.branetec.h5game;

import org.json.JSONObject;

final class LoginUiListener extends BaseUiListener {
	final LoginActivity loginActivity;

	LoginUiListener(LoginActivity loginactivity) {
		super(loginactivity, (byte) 0);
		this.loginActivity = loginactivity;
	}

	@Override
	protected final void handleResult(JSONObject json) {
		LoginActivity.handleLoginResult(this.loginActivity, json);
	}
}

/*
 * Routes a tap on MeActivity's info entry by the static AppConfig.isLoggedIn flag. Logged-out
 * users go to LoginActivity and logged-in users to MyInfoActivity. The flag is read at click time,
 * so the latest login state decides the target.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.view.View;

import com.branetec.bean.AppConfig;

final class MeInfoClickListener implements View.OnClickListener {
	final MeActivity activity;

	MeInfoClickListener(MeActivity meactivity) {
		this.activity = meactivity;
	}

	@Override
	public final void onClick(View v) {
		if (!AppConfig.isLoggedIn) {
			Intent i = new Intent();
			i.setClass(activity, LoginActivity.class);
			activity.startActivity(i);
		} else {
			Intent i = new Intent();
			i.setClass(activity, MyInfoActivity.class);
			activity.startActivity(i);
		}
	}
}

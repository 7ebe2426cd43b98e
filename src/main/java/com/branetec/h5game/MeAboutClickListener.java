/*
 * Opens AboutActivity when the attached view is clicked, using an explicit intent with MeActivity
 * as the context.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.view.View;

final class MeAboutClickListener implements View.OnClickListener {
	final MeActivity activity;

	MeAboutClickListener(MeActivity meactivity) {
		this.activity = meactivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, AboutActivity.class);
		this.activity.startActivity(intent);
	}
}

/*
 * Opens SearchActivity on click with an explicit intent. MyActivity serves as both the intent's
 * context and the activity that starts it.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final MyActivity activity;

	SearchClickListener(MyActivity myactivity) {
		this.activity = myactivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, SearchActivity.class);
		activity.startActivity(intent);
	}
}

/*
 * Back-button handler for CommonGameListActivity. It closes the activity by calling finish.
 */
package com.branetec.h5game;

import android.view.View;

final class CommonGameListBackListener implements View.OnClickListener {
	final CommonGameListActivity activity;

	CommonGameListBackListener(CommonGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}

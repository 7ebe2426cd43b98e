/*
 * Starts a cache clear from MeActivity. It shows an in-progress toast, then runs
 * ClearCacheRunnable on a new thread so the clearing work is off the click handler's thread.
 */
package com.branetec.h5game;

import android.view.View;
import android.widget.Toast;

final class ClearCacheClickListener implements View.OnClickListener {
	final MeActivity activity;

	ClearCacheClickListener(MeActivity meactivity) {
		this.activity = meactivity;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(this.activity.getApplicationContext(), 
				"正在清理缓存", Toast.LENGTH_SHORT).show();
		new Thread(new ClearCacheRunnable(this)).start();
	}
}

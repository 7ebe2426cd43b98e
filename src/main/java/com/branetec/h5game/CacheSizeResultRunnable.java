/*
 * Reports the outcome of a cache clear on MeActivity. It compares the cache size captured before
 * clearing with the current size, then shows a toast with the amount freed, or a nothing-to-clear
 * toast when nothing was freed.
 */
package com.branetec.h5game;

import android.text.format.Formatter;
import android.widget.Toast;

import com.branetec.bean.CacheUtil;

final class CacheSizeResultRunnable implements Runnable {
	final MeActivity activity;
	final long cacheSize;

	CacheSizeResultRunnable(MeActivity meactivity, long l) {
		this.activity = meactivity;
		this.cacheSize = l;
	}

	@Override
	public final void run() {
		long currentSize = CacheUtil.getCacheSize(this.activity
				.getApplicationContext());
		// Example: 5,000,000 bytes before and 1,000,000 now give 4,000,000, which Formatter turns
		// into a readable size. A result of zero, or a cache that grew, goes to the else branch.
		long deleted = this.cacheSize - currentSize;

		if (deleted > 0L) {
			String sizeText = Formatter.formatFileSize(
					this.activity.getApplicationContext(), deleted);
			Toast.makeText(
					this.activity.getApplicationContext(),
					"清理完成:" + sizeText, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.activity.getApplicationContext(), 
					"没有可清缓存", Toast.LENGTH_SHORT).show();
		}
	}
}

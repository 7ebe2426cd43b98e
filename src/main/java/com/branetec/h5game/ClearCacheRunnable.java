/*
 * Background body for ClearCacheClickListener: it reaches MeActivity through the listener and
 * calls its clearCache.
 */
package com.branetec.h5game;

final class ClearCacheRunnable implements Runnable {
	final ClearCacheClickListener owner;

	ClearCacheRunnable(ClearCacheClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void run() {
		this.owner.activity.clearCache();
	}
}

package com.branetec.h5game;

final class ClearCacheRunnable implements Runnable {
	final ClearCacheClickListener owner;

	ClearCacheRunnable(ClearCacheClickListener paramClearCacheClickListener) {
		this.owner = paramClearCacheClickListener;
	}

	@Override
	public final void run() {
		this.owner.activity.clearCache();
	}
}

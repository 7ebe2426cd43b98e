/*
 * Refreshes MeActivity's engine status display on message 1 or 2, which are handled the same way.
 * Other message codes are ignored.
 */
package com.branetec.h5game;

import android.os.Handler;
import android.os.Message;

final class MeHandler extends Handler {
	final MeActivity activity;

	MeHandler(MeActivity meactivity) {
		this.activity = meactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			activity.refreshEngineStatus();
			break;
		case 2:
			activity.refreshEngineStatus();
			break;
		}
	}
}

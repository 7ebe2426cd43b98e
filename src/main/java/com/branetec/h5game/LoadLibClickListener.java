/*
 * Starts the engine load from MeActivity. It logs both static EngineLoader flags, creates
 * MeActivity's EngineLoader on first need, calls load, and then refreshes the status display.
 */
package com.branetec.h5game;

import android.view.View;

import com.branetec.bean.EngineLoader;
import com.branetec.bean.Logger;

final class LoadLibClickListener implements View.OnClickListener {
	final MeActivity activity;

	LoadLibClickListener(MeActivity meactivity) {
		this.activity = meactivity;
	}

	@Override
	public final void onClick(View v) {
		Logger.log("LoadLib.loadfinished = " + EngineLoader.useGameActivity
				+ " LoadLib.loading = " + EngineLoader.loading);
		// Both flags must be false, so a tap while a load is running, or once useGameActivity is
		// set, does nothing beyond the log line.
		if ((!EngineLoader.useGameActivity) && (!EngineLoader.loading)) {
			if (activity.engineLoader == null) {
				activity.engineLoader = new EngineLoader(activity);
			}
			activity.engineLoader.load();
			activity.refreshEngineStatus();
		}
	}
}

package com.branetec.h5game;

import android.view.View;

import com.branetec.bean.DebugFlags;
import com.branetec.bean.Logger;

final class LoadLibClickListener implements View.OnClickListener {
	final MeActivity activity;

	LoadLibClickListener(MeActivity meactivity) {
		this.activity = meactivity;
	}

	@Override
	public final void onClick(View v) {
		Logger.log("LoadLib.loadfinished = " + DebugFlags.useGameActivity
				+ " LoadLib.loading = " + DebugFlags.loading);
		if ((!DebugFlags.useGameActivity) && (!DebugFlags.loading)) {
			if (activity.engineLoader == null) {
				activity.engineLoader = new DebugFlags(activity);
			}
			activity.engineLoader.load();
			activity.refreshEngineStatus();
		}
	}
}

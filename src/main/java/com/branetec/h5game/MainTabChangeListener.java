/*
 * Keeps MainActivity in step on a tab change. It selects the tab by tag and calls
 * homePage.onLoadStart(false) whenever the new tab's tag is not "0". Then it redraws the tab icons
 * for the new selection.
 */
package com.branetec.h5game;

import android.widget.TabHost;

final class MainTabChangeListener implements TabHost.OnTabChangeListener {
	final MainActivity activity;

	MainTabChangeListener(MainActivity mainactivity) {
		this.activity = mainactivity;
	}

	@Override
	public final void onTabChanged(String tag) {
		this.activity.tabHost.setCurrentTabByTag(tag);

		if (!tag.equals("0")) {
			activity.homePage.onLoadStart(false);
		}

		activity.updateTabIcons(activity.tabHost);
	}
}

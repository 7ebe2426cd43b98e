package com.branetec.h5game;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class GameTypeActivity$MyFragmentPagerAdapter extends FragmentPagerAdapter {
	final GameTypeActivity activity;
	ArrayList fragments;

	public GameTypeActivity$MyFragmentPagerAdapter(GameTypeActivity activity, FragmentManager manager, ArrayList fragments) {
		super(manager);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		if (fragments == null) {
			return 0;
		} else {
			return fragments.size();
		}
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}
}

/*
 * Shows a row of text tabs over a ViewPager with one GameTypeFragment per tab, and keeps the
 * highlighted tab and the visible page in step. Tabs are the TextView children of tab_layout, each
 * tagged with its index and given a click listener. Fragments are built from
 * GameTypeFragment.listKeys in the same order, so that array needs at least as many entries as
 * there are tabs. selectTab moves the red highlight and, when asked, the pager; onPageSelected
 * calls it without moving the pager.
 */
package com.branetec.h5game;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GameTypeActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
	private final String tag = GameTypeActivity.class.getName();
	private ImageButton backButton;
	private LinearLayout tabLayout;
	private ViewPager viewPager;
	private int defaultTabColor = 0;
	int selectedTab = -1;
	private TextView[] tabViews;
	private int tabCount = 0;
	private ArrayList fragments;

	/**
	 * Returns the previous tab to game_color2 and paints tab i red. selectedTab starts at -1, so
	 * the first call has no previous tab to reset.
	 */
	final void selectTab(int i, boolean scrolled) {
		if (selectedTab >= 0) {
			tabViews[selectedTab].setTextColor(getResources().getColor(R.color.game_color2));
		}
		if (scrolled) {
			viewPager.setCurrentItem(i);
		}
		tabViews[i].setTextColor(Color.RED);
		selectedTab = i;
	}

	/**
	 * Passes true so a click also moves the pager.
	 */
	static void selectTabByClick(GameTypeActivity activity, int i) {
		activity.selectTab(i, true);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gametype);
		backButton = (ImageButton) findViewById(R.id.bt_back);
		tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		backButton.setOnClickListener(new GameTypeBackListener(this));
		tabCount = tabLayout.getChildCount();
		tabViews = new TextView[tabCount];
		for (int i = 0; i < tabCount; i++) {
			tabViews[i] = (TextView) tabLayout.getChildAt(i);
			tabViews[i].setTag(i);
			tabViews[i].setOnClickListener(new GameTypeTabListener(this));
		}
		// Needs at least one tab, since tabViews[0] is read.
		defaultTabColor = tabViews[0].getCurrentTextColor();
		fragments = new ArrayList();
		for (int i = 0; i < tabCount; i++) {
			Fragment fragment = new GameTypeFragment(GameTypeFragment.listKeys[i], i);
			fragments.add(fragment);
		}
		MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(this,getSupportFragmentManager(), fragments);
		viewPager.setAdapter(myFragmentPagerAdapter);
		// Tab 2 starts selected, so at least 3 tabs are needed. The listener is set afterwards, so
		// this first setCurrentItem does not come back through onPageSelected.
		selectTab(2, true);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public void onPageScrolled(int i, float f, int j) {

	}

	@Override
	public void onPageSelected(int i) {
		// The pager has already moved here, so only the colors change.
		selectTab(i, false);
	}


	public static class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		final GameTypeActivity activity;
		ArrayList fragments;

		public MyFragmentPagerAdapter(GameTypeActivity activity, FragmentManager manager, ArrayList fragments) {
			super(manager);
			this.activity = activity;
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			// A null list counts as no pages.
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
}

package com.branetec.h5game;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.branetec.bean.LoadCallback;

public class MainActivity extends TabActivity {
	TabHost tabHost;
	// the home page, told when another tab is chosen
	LoadCallback homePage;
	private final int[] tabIcons = { R.drawable.tab_home, R.drawable.tab_rank, R.drawable.tab_me };
	private final int[] tabIconsSelected = { R.drawable.tab_home_selected, R.drawable.tab_rank_selected,
			R.drawable.tab_me_selected };
	private final int[] tabWords = { R.string.tab_home, R.string.tab_rank, R.string.tab_me };
	private ImageView[] tabViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tabHost = getTabHost();
		Class[] tabs = { MyActivity.class, RankingActivity.class, MeActivity.class };
		tabViews = new ImageView[tabs.length];
		for (int i = 0; i < tabs.length; i++) {
			View indicator = getLayoutInflater().inflate(R.layout.main_tab, null);
			tabViews[i] = indicator.findViewById(R.id.tab_image);
			((TextView) indicator.findViewById(R.id.tab_word)).setText(tabWords[i]);
			tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(indicator)
					.setContent(new Intent(this, tabs[i])));
		}
		homePage = (LoadCallback) getLocalActivityManager().getActivity("0");
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
		updateTabIcons(tabHost);
	}

	final void updateTabIcons(TabHost host) {
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setImageResource(i == host.getCurrentTab() ? tabIconsSelected[i] : tabIcons[i]);
		}
	}
}

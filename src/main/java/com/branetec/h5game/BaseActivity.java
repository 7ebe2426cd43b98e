/*
 * Base for activities whose layout holds a SildingFinishLayout: once initSlidingLayout wires it
 * up, either the slide or the scroll finish callback closes the activity.
 */
package com.branetec.h5game;

import android.app.Activity;
import android.os.Bundle;

import com.branetec.bean.SildingFinishLayout;
import com.branetec.bean.SlideFinishListener;

public class BaseActivity extends Activity implements SlideFinishListener {

	private SildingFinishLayout slidingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onSlideFinish() {
		finish();
	}

	@Override
	public final void onScrollFinish() {
		finish();
	}

	/**
	 * Call only after setContentView, with a layout that has a view with the slidingLayout id;
	 * otherwise there is no view to wire.
	 */
	public final void initSlidingLayout() {
		slidingLayout = (SildingFinishLayout) findViewById(R.id.slidingLayout);
		slidingLayout.setOnFinishListener(this);
		slidingLayout.enableSliding();
		slidingLayout.enableScrolling();
	}
}

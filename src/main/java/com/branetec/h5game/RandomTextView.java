package com.branetec.h5game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Hot-word cloud view; only FadeOutAnimationListener names it.
public class RandomTextView extends FrameLayout {
	public RandomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

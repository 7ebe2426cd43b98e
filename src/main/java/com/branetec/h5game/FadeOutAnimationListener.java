package com.branetec.h5game;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.TextView;

final class FadeOutAnimationListener implements AnimationListener
{
	final RandomTextView randomTextView;
	final TextView textView;
	FadeOutAnimationListener(RandomTextView paramRandomTextView, TextView paramTextView)
	  {
	    this.randomTextView = paramRandomTextView;
		this.textView = paramTextView;
	  }
	@Override
	public void onAnimationEnd(Animation paramAnimation)
    {
		textView.setOnClickListener(null);
		textView.setClickable(false);
		textView.setVisibility(View.GONE);
    }

	@Override
	public void onAnimationRepeat(Animation paramAnimation)
	{
	}

	@Override
	public void onAnimationStart(Animation paramAnimation)
	{
	}
}

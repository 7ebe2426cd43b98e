/*
 * Hides a text view once a fade-out animation finishes, so the faded view neither takes up space
 * nor accepts taps.
 */
package com.branetec.h5game;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.TextView;

final class FadeOutAnimationListener implements AnimationListener
{
	final RandomTextView randomTextView;
	final TextView textView;
	FadeOutAnimationListener(RandomTextView randomTextView, TextView textView)
	  {
	    this.randomTextView = randomTextView;
		this.textView = textView;
	  }
	@Override
	public void onAnimationEnd(Animation animation)
    {
		// Clearing the listener and clickability first stops a late tap from firing. GONE then
		// also frees the layout space that INVISIBLE would keep.
		textView.setOnClickListener(null);
		textView.setClickable(false);
		textView.setVisibility(View.GONE);
    }

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}

/*
 * Opens the game type screen from the main activity, sliding the new screen in from the right
 * while the old one leaves to the left.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class GameTypeClickListener implements OnClickListener
{
	final MyActivity activity;
	GameTypeClickListener(MyActivity activity)
	  {
	    this.activity = activity;
	  }
	@Override
	public final void onClick(View view)
    {
		Intent intent = new Intent();
		intent.setClass(this.activity, GameTypeActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}

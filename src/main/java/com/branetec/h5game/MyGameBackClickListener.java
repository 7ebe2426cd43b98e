/*
 * Closes the my-games screen when its back control is tapped, returning to the activity beneath it
 * in the back stack.
 */
package com.branetec.h5game;

import android.view.View;
import android.view.View.OnClickListener;

final class MyGameBackClickListener implements OnClickListener
{
	final MyGameActivity activity;
	MyGameBackClickListener(MyGameActivity activity)
	  {
	    this.activity = activity;
	  }
	@Override
	public final void onClick(View view)
    {
		this.activity.finish();
    }
}

/*
 * Opens the my-games screen from the main activity using an explicit intent with no extras and the
 * default transition.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class MyGameOpenClickListener implements OnClickListener
{
	final MyActivity activity;
	MyGameOpenClickListener(MyActivity activity)
	  {
	    this.activity = activity;
	  }
	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(this.activity, MyGameActivity.class);
		this.activity.startActivity(intent);
	}
}

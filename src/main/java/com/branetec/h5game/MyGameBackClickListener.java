package com.branetec.h5game;

import android.view.View;
import android.view.View.OnClickListener;

final class MyGameBackClickListener implements OnClickListener
{
	final MyGameActivity activity;
	MyGameBackClickListener(MyGameActivity paramMyGameActivity)
	  {
	    this.activity = paramMyGameActivity;
	  }
	@Override
	public final void onClick(View paramView)
    {
		this.activity.finish();
    }
}

package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class MyGameOpenClickListener implements OnClickListener
{
	final MyActivity activity;
	MyGameOpenClickListener(MyActivity paramMyActivity)
	  {
	    this.activity = paramMyActivity;
	  }
	@Override
	public final void onClick(View paramView)
	{
		Intent localIntent = new Intent(this.activity, MyGameActivity.class);
		this.activity.startActivity(localIntent);
	}
}

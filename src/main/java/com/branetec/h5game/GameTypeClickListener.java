package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class GameTypeClickListener implements OnClickListener
{
	final MyActivity activity;
	GameTypeClickListener(MyActivity paramMyActivity)
	  {
	    this.activity = paramMyActivity;
	  }
	@Override
	public final void onClick(View paramView)
    {
		Intent localIntent = new Intent();
		localIntent.setClass(this.activity, GameTypeActivity.class);
		this.activity.startActivity(localIntent);
		this.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}

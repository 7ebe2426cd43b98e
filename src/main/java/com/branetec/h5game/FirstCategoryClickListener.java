package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.branetec.bean.GameCategory;

final class FirstCategoryClickListener implements OnClickListener
{
	final MyActivity activity;
	FirstCategoryClickListener(MyActivity paramMyActivity)
	  {
	    this.activity = paramMyActivity;
	  }
	@Override
	public final void onClick(View paramView)
    {
		Intent localIntent = new Intent();
		localIntent.putExtra("key", ((GameCategory)this.activity.menuCategories.get(0)).type);
		localIntent.putExtra("title", ((GameCategory)this.activity.menuCategories.get(0)).name);
		localIntent.setClass(this.activity, CommonGameListActivity.class);
		this.activity.startActivity(localIntent);
		this.activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}

/*
 * Opens the generic game list for the first menu category. It passes the category's type as the
 * list key and its name as the screen title, with a fade transition.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.branetec.bean.GameCategory;

final class FirstCategoryClickListener implements OnClickListener
{
	final MyActivity activity;
	FirstCategoryClickListener(MyActivity activity)
	  {
	    this.activity = activity;
	  }
	@Override
	public final void onClick(View view)
    {
		Intent intent = new Intent();
		intent.putExtra("key", ((GameCategory)this.activity.menuCategories.get(0)).type);
		intent.putExtra("title", ((GameCategory)this.activity.menuCategories.get(0)).name);
		intent.setClass(this.activity, CommonGameListActivity.class);
		this.activity.startActivity(intent);
		// Must come after startActivity, because it replaces the default transition of the launch
		// just made.
		this.activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }
}

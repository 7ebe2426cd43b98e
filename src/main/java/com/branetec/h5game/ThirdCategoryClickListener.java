/*
 * Opens the generic game list for the third menu category, at index 2, passing its type as the key
 * and its name as the title. Unlike the first category's listener, it keeps the default
 * transition.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.branetec.bean.GameCategory;

final class ThirdCategoryClickListener implements OnClickListener
{
	final MyActivity activity;
	ThirdCategoryClickListener(MyActivity activity)
	  {
	    this.activity = activity;
	  }
	@Override
	public final void onClick(View view)
    {
		Intent intent = new Intent();
		intent.putExtra("key", ((GameCategory)this.activity.menuCategories.get(2)).type);
		intent.putExtra("title", ((GameCategory)this.activity.menuCategories.get(2)).name);
		intent.setClass(this.activity, CommonGameListActivity.class);
		this.activity.startActivity(intent);
    }
}

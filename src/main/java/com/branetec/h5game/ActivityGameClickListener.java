/*
 * Opens the detail page for the fourth menu category when its entry is tapped, and logs an
 * analytics event first. The EngineLoader flag picks the detail activity class. A launch timestamp
 * is attached only on the first visit, which is tracked in the activity's pageVisited array.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.branetec.bean.EngineLoader;
import com.branetec.bean.GameCategory;
import com.umeng.analytics.MobclickAgent;

final class ActivityGameClickListener implements OnClickListener
{
	final MyActivity activity;
	ActivityGameClickListener(MyActivity activity)
	  {
	    this.activity = activity;
	  }
	@Override
	public final void onClick(View view)
    {
		MobclickAgent.onEvent(this.activity, "act");
		Intent intent = new Intent();
		// The static EngineLoader flag picks one of two detail activity variants, and both get the
		// same extras.
		if (EngineLoader.useGameActivity)
		{
			intent.setClass(activity, GameDetailActivity.class);
		}
		else
		{
			intent.setClass(activity, GameDetailActivity_Common.class);
		}
		intent.putExtra("gamedetail_url", ((GameCategory)this.activity.menuCategories.get(3)).cUrl);
		intent.putExtra("gamename", ((GameCategory)this.activity.menuCategories.get(3)).name);
		intent.putExtra("share", 0);
		intent.putExtra("act_page", true);
		// 仅首次进入时传递时间戳
		if (!activity.pageVisited[3])
		{
			// Index 3 matches the category read above. Once the flag is set, later taps leave this
			// extra out for the life of this MyActivity instance.
			intent.putExtra("second", System.currentTimeMillis());
			activity.pageVisited[3] = true;
		}
		this.activity.startActivity(intent);
    }
}

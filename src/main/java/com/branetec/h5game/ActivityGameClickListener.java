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
	ActivityGameClickListener(MyActivity paramMyActivity)
	  {
	    this.activity = paramMyActivity;
	  }
	@Override
	public final void onClick(View paramView)
    {
		MobclickAgent.onEvent(this.activity, "act");
		Intent localIntent = new Intent();
		if (EngineLoader.useGameActivity)
		{
			localIntent.setClass(activity, GameDetailActivity.class);
		}
		else
		{
			localIntent.setClass(activity, GameDetailActivity_Common.class);
		}
		localIntent.putExtra("gamedetail_url", ((GameCategory)this.activity.menuCategories.get(3)).cUrl);
		localIntent.putExtra("gamename", ((GameCategory)this.activity.menuCategories.get(3)).name);
		localIntent.putExtra("share", 0);
		localIntent.putExtra("act_page", true);
		// 仅首次进入时传递时间戳
		if (!activity.pageVisited[3])
		{
			localIntent.putExtra("second", System.currentTimeMillis());
			activity.pageVisited[3] = true;
		}
		this.activity.startActivity(localIntent);
    }
}

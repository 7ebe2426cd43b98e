package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.branetec.bean.DebugFlags;
import com.branetec.bean.GameItem2;

final class MyGameItemClickListener2 implements OnItemClickListener
{
	final MyGameActivity activity;
	MyGameItemClickListener2(MyGameActivity paramMyGameActivity)
	  {
	    this.activity = paramMyGameActivity;
	  }
	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView,
		      int paramInt, long paramLong)
    {
		Intent localIntent = new Intent();
		if (DebugFlags.useGameActivity)
		{
			localIntent.setClass(this.activity, GameDetailActivity.class);
		}
		else
		{
			localIntent.setClass(this.activity, GameDetailActivity_Common.class);
		}
		localIntent.putExtra("gamedetail_url", ((GameItem2)this.activity.games.get(paramInt)).gameDetailUrl);
		localIntent.putExtra("gamename", ((GameItem2)this.activity.games.get(paramInt)).name);
		localIntent.putExtra("gameid", ((GameItem2)this.activity.games.get(paramInt)).gameId);
		localIntent.putExtra("play_url", ((GameItem2)this.activity.games.get(paramInt)).playUrl);
		localIntent.putExtra("logo_url", ((GameItem2)this.activity.games.get(paramInt)).logoUrl);
		localIntent.putExtra("screen", ((GameItem2)this.activity.games.get(paramInt)).screen);
		localIntent.putExtra("gl_type", ((GameItem2)this.activity.games.get(paramInt)).glType);
		localIntent.putExtra("share", 0);
		this.activity.startActivity(localIntent);
    }
}

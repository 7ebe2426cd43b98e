package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.branetec.bean.EngineLoader;
import com.branetec.bean.GameInfo;

final class PlayedGameItemClickListener implements OnItemClickListener
{
	final MyGameActivity activity;
	PlayedGameItemClickListener(MyGameActivity paramMyGameActivity)
	  {
	    this.activity = paramMyGameActivity;
	  }
	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView,
		      int paramInt, long paramLong)
    {
		Intent localIntent = new Intent();
		if (EngineLoader.useGameActivity)
		{
			localIntent.setClass(this.activity, GameDetailActivity.class);
		}
		else
		{
			localIntent.setClass(this.activity, GameDetailActivity_Common.class);
		}
		localIntent.putExtra("gamedetail_url", ((GameInfo)this.activity.games.get(paramInt)).gameDetailUrl);
		localIntent.putExtra("gamename", ((GameInfo)this.activity.games.get(paramInt)).name);
		localIntent.putExtra("gameid", ((GameInfo)this.activity.games.get(paramInt)).gameId);
		localIntent.putExtra("play_url", ((GameInfo)this.activity.games.get(paramInt)).playUrl);
		localIntent.putExtra("logo_url", ((GameInfo)this.activity.games.get(paramInt)).logoUrl);
		localIntent.putExtra("screen", ((GameInfo)this.activity.games.get(paramInt)).screen);
		localIntent.putExtra("gl_type", ((GameInfo)this.activity.games.get(paramInt)).glType);
		localIntent.putExtra("share", 0);
		this.activity.startActivity(localIntent);
    }
}

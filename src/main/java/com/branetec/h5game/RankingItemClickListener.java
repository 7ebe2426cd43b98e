package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.branetec.bean.RankGame;

final class RankingItemClickListener implements OnItemClickListener
{
	final RankingActivity activity;
	RankingItemClickListener(RankingActivity paramRankingActivity)
	  {
	    this.activity = paramRankingActivity;
	  }

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
	      View paramView, int paramInt, long paramLong)
    {
		Intent localIntent = new Intent();
		if (com.branetec.bean.EngineLoader.useGameActivity)
		{
			localIntent.setClass(activity, GameDetailActivity.class);
		}
		else
		{
			localIntent.setClass(activity, GameDetailActivity_Common.class);
		}
		localIntent.putExtra("gamedetail_url", ((RankGame)this.activity.games.get(paramInt)).gameDetailUrl);
		localIntent.putExtra("gamename", ((RankGame)this.activity.games.get(paramInt)).name);
		localIntent.putExtra("gameid", ((RankGame)this.activity.games.get(paramInt)).gameId);
		localIntent.putExtra("play_url", ((RankGame)this.activity.games.get(paramInt)).playUrl);
		localIntent.putExtra("logo_url", ((RankGame)this.activity.games.get(paramInt)).logoUrl);
		localIntent.putExtra("screen", ((RankGame)this.activity.games.get(paramInt)).screen);
		localIntent.putExtra("share", 0);
		localIntent.putExtra("gl_type", ((RankGame)this.activity.games.get(paramInt)).glType);
		this.activity.startActivity(localIntent);
    }
}

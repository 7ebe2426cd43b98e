package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.branetec.bean.EngineLoader;
import com.branetec.bean.GameItem;

final class SearchResultItemClickListener implements OnItemClickListener
{
	final SearchResultActivity activity;
	SearchResultItemClickListener(SearchResultActivity paramSearchResultActivity)
	  {
	    this.activity = paramSearchResultActivity;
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
		localIntent.putExtra("gamedetail_url", ((GameItem)this.activity.games.get(paramInt)).gameDetailUrl);
		localIntent.putExtra("gamename", ((GameItem)this.activity.games.get(paramInt)).name);
		localIntent.putExtra("gameid", ((GameItem)this.activity.games.get(paramInt)).gameId);
		localIntent.putExtra("play_url", ((GameItem)this.activity.games.get(paramInt)).playUrl);
		localIntent.putExtra("logo_url", ((GameItem)this.activity.games.get(paramInt)).logoUrl);
		localIntent.putExtra("screen", ((GameItem)this.activity.games.get(paramInt)).screen);
		localIntent.putExtra("share", 0);
		localIntent.putExtra("gl_type", ((GameItem)this.activity.games.get(paramInt)).glType);
		this.activity.startActivity(localIntent);
    }
}

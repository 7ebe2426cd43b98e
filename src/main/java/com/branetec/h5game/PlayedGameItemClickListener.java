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
	PlayedGameItemClickListener(MyGameActivity activity)
	  {
	    this.activity = activity;
	  }
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
		      int position, long id)
    {
		Intent intent = new Intent();
		if (EngineLoader.useGameActivity)
		{
			intent.setClass(this.activity, GameDetailActivity.class);
		}
		else
		{
			intent.setClass(this.activity, GameDetailActivity_Common.class);
		}
		intent.putExtra("gamedetail_url", ((GameInfo)this.activity.games.get(position)).gameDetailUrl);
		intent.putExtra("gamename", ((GameInfo)this.activity.games.get(position)).name);
		intent.putExtra("gameid", ((GameInfo)this.activity.games.get(position)).gameId);
		intent.putExtra("play_url", ((GameInfo)this.activity.games.get(position)).playUrl);
		intent.putExtra("logo_url", ((GameInfo)this.activity.games.get(position)).logoUrl);
		intent.putExtra("screen", ((GameInfo)this.activity.games.get(position)).screen);
		intent.putExtra("gl_type", ((GameInfo)this.activity.games.get(position)).glType);
		intent.putExtra("share", 0);
		this.activity.startActivity(intent);
    }
}

/*
 * Opens the detail screen for a tapped ranking row. It picks the detail activity by the
 * EngineLoader flag and copies the RankGame's detail URL, name, id, play URL, logo, screen and GL
 * type into extras, with share set to 0.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.branetec.bean.RankGame;

final class RankingItemClickListener implements OnItemClickListener
{
	final RankingActivity activity;
	RankingItemClickListener(RankingActivity activity)
	  {
	    this.activity = activity;
	  }

	@Override
	public final void onItemClick(AdapterView<?> parent,
	      View view, int position, long id)
    {
		Intent intent = new Intent();
		if (com.branetec.bean.EngineLoader.useGameActivity)
		{
			intent.setClass(activity, GameDetailActivity.class);
		}
		else
		{
			intent.setClass(activity, GameDetailActivity_Common.class);
		}
		// The row position indexes activity.games directly, so the list view must show that list
		// in the same order, with no header rows to shift positions.
		intent.putExtra("gamedetail_url", ((RankGame)this.activity.games.get(position)).gameDetailUrl);
		intent.putExtra("gamename", ((RankGame)this.activity.games.get(position)).name);
		intent.putExtra("gameid", ((RankGame)this.activity.games.get(position)).gameId);
		intent.putExtra("play_url", ((RankGame)this.activity.games.get(position)).playUrl);
		intent.putExtra("logo_url", ((RankGame)this.activity.games.get(position)).logoUrl);
		intent.putExtra("screen", ((RankGame)this.activity.games.get(position)).screen);
		intent.putExtra("share", 0);
		intent.putExtra("gl_type", ((RankGame)this.activity.games.get(position)).glType);
		this.activity.startActivity(intent);
    }
}

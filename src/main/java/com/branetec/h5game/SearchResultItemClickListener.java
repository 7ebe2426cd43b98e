/*
 * Opens the detail screen for a tapped search result. It picks the detail activity by the
 * EngineLoader flag and copies the GameItem's detail URL, name, id, play URL, logo, screen and GL
 * type into extras, with share set to 0.
 */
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
	SearchResultItemClickListener(SearchResultActivity activity)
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
		// The position maps straight onto activity.games, the list the search handler refills
		// before it notifies the adapter.
		intent.putExtra("gamedetail_url", ((GameItem)this.activity.games.get(position)).gameDetailUrl);
		intent.putExtra("gamename", ((GameItem)this.activity.games.get(position)).name);
		intent.putExtra("gameid", ((GameItem)this.activity.games.get(position)).gameId);
		intent.putExtra("play_url", ((GameItem)this.activity.games.get(position)).playUrl);
		intent.putExtra("logo_url", ((GameItem)this.activity.games.get(position)).logoUrl);
		intent.putExtra("screen", ((GameItem)this.activity.games.get(position)).screen);
		intent.putExtra("share", 0);
		intent.putExtra("gl_type", ((GameItem)this.activity.games.get(position)).glType);
		this.activity.startActivity(intent);
    }
}

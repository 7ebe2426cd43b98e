/*
 * Opens the detail screen for a tapped entry of MyActivity's goodGames list.
 * EngineLoader.useGameActivity chooses GameDetailActivity or GameDetailActivity_Common. The chosen
 * GameInfo's detail URL, name, id, play URL, logo URL, screen and glType go along as intent
 * extras, with share fixed at 0.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.branetec.bean.EngineLoader;
import com.branetec.bean.GameInfo;

final class GoodGameItemClickListener implements AdapterView.OnItemClickListener {
	final MyActivity activity;

	GoodGameItemClickListener(MyActivity myactivity) {
		this.activity = myactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1,
			int itemPosition, long arg3) {
		Intent intent = new Intent();

		if (EngineLoader.useGameActivity)
			intent.setClass(this.activity, GameDetailActivity.class);
		else {
			intent.setClass(this.activity, GameDetailActivity_Common.class);
		}

		// itemPosition indexes goodGames directly, so this list must be in the same order as the
		// rows of the tapped view. A position past its end throws IndexOutOfBoundsException.
		intent.putExtra("gamedetail_url",
				((GameInfo) this.activity.goodGames.get(itemPosition)).gameDetailUrl);
		intent.putExtra("gamename",
				((GameInfo) this.activity.goodGames
						.get(itemPosition)).name);
		
		intent.putExtra("gameid",
				((GameInfo) this.activity.goodGames.get(itemPosition)).gameId);
		
		intent.putExtra("play_url",
				((GameInfo) this.activity.goodGames.get(itemPosition)).playUrl);
		
		intent.putExtra("logo_url",
				((GameInfo) this.activity.goodGames
						.get(itemPosition)).logoUrl);
		intent.putExtra("screen",
				((GameInfo) this.activity.goodGames.get(itemPosition)).screen);

		intent.putExtra("gl_type",
				((GameInfo) this.activity.goodGames.get(itemPosition)).glType);
		
		intent.putExtra("share", 0);

		this.activity.startActivity(intent);
	}
}

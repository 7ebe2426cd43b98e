/*
 * Handles the open button of a GameListAdapter row. With no network it only shows a toast. If the
 * game's glType needs login it opens LoginActivity instead of the game. Otherwise it records the
 * game in the adapter's LocalStore history and launches GameActivity or GameActivity_Common,
 * passing the play URL, name, id and screen as extras.
 */
package com.branetec.h5game;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.branetec.bean.AccountUtils;
import com.branetec.bean.EngineLoader;
import com.branetec.bean.GameInfo;
import com.branetec.bean.LocalStore;
import com.branetec.bean.NetworkUtil;

final class GameListClickListener implements View.OnClickListener {
	final GameListAdapter adapter;
	final int position;

	GameListClickListener(GameListAdapter gamelistadapter, int pos) {
		this.adapter = gamelistadapter;
		this.position = pos;
	}

	@Override
	public final void onClick(View v) {
		Context ctx = adapter.context;
		GameInfo game = (GameInfo) this.adapter.games.get(position);

		LocalStore history = adapter.history;
		if (!NetworkUtil.isNetworkAvailable(ctx)) {
			Toast.makeText(ctx, 
					"网络连接失败,请检查网络重试", Toast.LENGTH_LONG).show();
			return;
		}

		if (AccountUtils.needsLogin(game.glType)) {
			Intent i = new Intent();
			i.setClass(ctx, LoginActivity.class);
			ctx.startActivity(i);
		} else {
			// history entry: time$name$playUrl$logoUrl$screen$glType
			String histItem = String.valueOf(System.currentTimeMillis()) + "$"
					+ game.name + "$" + game.playUrl 
					+ "$" + game.logoUrl + "$"
					+ game.screen + "$"
					+ game.glType;

			// The entry is saved under the game's id in the lastgame store, with the current time
			// in milliseconds as the first $-separated field.
			history.save(String.valueOf(game.gameId), histItem, "lastgame");

			Intent i = new Intent();
			// The static EngineLoader.useGameActivity flag picks which activity hosts the play
			// URL.
			if (EngineLoader.useGameActivity)
				i.setClass(ctx, GameActivity.class);
			else {
				i.setClass(ctx, GameActivity_Common.class);
			}
			i.putExtra("game_url", game.playUrl);
			i.putExtra("gamename", game.name);
			i.putExtra("gameid", game.gameId);
			i.putExtra("screen", game.screen);
			ctx.startActivity(i);
		}
	}
}

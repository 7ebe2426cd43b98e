/*
 * Handles the open button of a featured-game row. It first checks the network, then sends the user
 * to the login screen if the game's GL type needs it. Otherwise it writes a history record for the
 * game and starts the game screen with its play URL, name, id and screen value.
 */
package com.branetec.h5game;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.branetec.bean.AccountUtils;
import com.branetec.bean.EngineLoader;
import com.branetec.bean.LocalStore;
import com.branetec.bean.NetworkUtil;
import com.branetec.bean.RankGame;

final class GameListOpenClickListener implements OnClickListener
{
	final GoodGameListAdapter adapter;
	final int position;
	GameListOpenClickListener(GoodGameListAdapter adapter , int position)
	  {
	    this.adapter = adapter;
	    this.position = position;
	  }
	@Override
	public final void onClick(View view)
    {
		Context context = adapter.context;
		RankGame game = (RankGame)this.adapter.games.get(position);
		LocalStore historyStore = this.adapter.historyStore;
		    Intent intent;
		    // With no network, a long toast asks the user to check the connection and retry, and
		    // nothing is saved or launched.
		    if(!NetworkUtil.isNetworkAvailable(context)){
		    	Toast.makeText(context, "网络连接失败,请检查网络重试", Toast.LENGTH_LONG).show();
		      return;
		    }else if(AccountUtils.needsLogin(game.glType)){
		    	intent = new Intent();
		    	intent.setClass(context,LoginActivity.class);
		    	context.startActivity(intent);
		    }else{
		    	StringBuilder sb = new StringBuilder();
		    	// The record joins the time in milliseconds, name, play URL, logo URL, screen and
		    	// GL type with '$', for example 1234$Tank$url$logo$1$0.
		    	String record = sb.append(System.currentTimeMillis()).append("$").append(game.name).
		    			append("$").append(game.playUrl).append("$").append(game.logoUrl).
		    			append("$").append(game.screen).append("$").append(game.glType).toString();
		    	// The game id, turned into a string, is the key and the record is the value, in
		    	// the store named lastgame.
		    	historyStore.save(new StringBuilder().append(game.gameId).toString(), record, "lastgame");
		    	intent = new Intent();
		    	// The static EngineLoader flag picks between the two game activity variants, and
		    	// both get the same extras.
		    	if (EngineLoader.useGameActivity)
		    	{
		    		intent.setClass(context,GameActivity.class);
		    	}
		    	else
		    	{
		    		intent.setClass(context,GameActivity_Common.class);
		    	}
		    	intent.putExtra("game_url", game.playUrl);
		    	intent.putExtra("gamename", game.name);
		    	intent.putExtra("gameid", game.gameId);
		    	intent.putExtra("screen", game.screen);
		    	context.startActivity(intent);
		    }
    }
}

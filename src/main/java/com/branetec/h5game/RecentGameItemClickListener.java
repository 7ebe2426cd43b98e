/*
 * Launches a recently played game from the main screen's list. Without a network it only shows a
 * toast. If the game's GL type needs login, it opens the login screen and stops there. Otherwise
 * it writes a fresh history record and starts the game activity chosen by the EngineLoader flag.
 */
package com.branetec.h5game;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.branetec.bean.AccountUtils;
import com.branetec.bean.EngineLoader;
import com.branetec.bean.LastGame;
import com.branetec.bean.LocalStore;
import com.branetec.bean.NetworkUtil;

final class RecentGameItemClickListener implements OnItemClickListener
{
	final MyActivity activity;
	RecentGameItemClickListener(MyActivity activity)
	  {
	    this.activity = activity;
	  }
	@Override
	public final void onItemClick(AdapterView<?> parent,
	      View view, int position, long id)
    {
		Context context = activity;
		// The tapped position indexes activity.myGames, which must hold LastGame objects in the
		// order shown.
		LastGame game = (LastGame)this.activity.myGames.get(position);
		LocalStore prefsHelper = this.activity.prefsHelper;
		    Intent intent;
		    if(!NetworkUtil.isNetworkAvailable(context)){
		    	// The toast asks the user to check the network and retry, and the method returns
		    	// without saving or launching anything.
		    	Toast.makeText(context, "网络连接失败,请检查网络重试", Toast.LENGTH_LONG).show();
		      return;
		    }else if(AccountUtils.needsLogin(game.glType)){
		    	intent = new Intent();
		    	intent.setClass(context,LoginActivity.class);
		    	context.startActivity(intent);
		    }else{
		    	StringBuilder sb=new StringBuilder();
		    	// Same '$'-joined layout the featured list writes: time in milliseconds, name,
		    	// game URL, icon URL, screen and GL type, for example 1234$Tank$url$icon$1$0. Each
		    	// launch stores a new timestamp.
		    	String record= sb.append(System.currentTimeMillis()).append("$").append(game.name)
		    	.append("$").append(game.gameUrl).append("$").append(game.iconUrl)
		    	.append("$").append(game.screen).append("$").append(game.glType).toString();
		    	// The game id as a string is the key, in the same lastgame store the featured list
		    	// writes to.
		    	prefsHelper.save(new StringBuilder().append(game.gameId).toString(),record, "lastgame");
		    	intent = new Intent();
		    	if (EngineLoader.useGameActivity)
		    	{
		    		intent.setClass(context,GameActivity.class);
		    	}
		    	else
		    	{
		    		intent.setClass(context,GameActivity_Common.class);
		    	}
		    	intent.putExtra("game_url", game.gameUrl);
		    	intent.putExtra("gamename", game.name);
		    	intent.putExtra("gameid", game.gameId);
		    	intent.putExtra("screen", game.screen);
		    	context.startActivity(intent);
		    }
    }
}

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
	public final void onClick(View paramView)
    {
		Context localObject = adapter.context;
		RankGame localHotGame = (RankGame)this.adapter.games.get(position);
		LocalStore localPrefsHelper = this.adapter.historyStore;
		    Intent localIntent;
		    if(!NetworkUtil.isNetworkAvailable((Context)localObject)){
		    	Toast.makeText((Context)localObject, "网络连接失败,请检查网络重试", 1).show();
		      return;
		    }else if(AccountUtils.needsLogin(localHotGame.glType)){
		    	localIntent = new Intent();
		    	localIntent.setClass((Context)localObject,LoginActivity.class);
		    	((Context)localObject).startActivity(localIntent);
		    }else{
		    	StringBuilder sb = new StringBuilder();
		    	String str = sb.append(System.currentTimeMillis()).append("$").append(localHotGame.name).
		    			append("$").append(localHotGame.playUrl).append("$").append(localHotGame.logoUrl).
		    			append("$").append(localHotGame.screen).append("$").append(localHotGame.glType).toString();
		    	localPrefsHelper.save(new StringBuilder().append(localHotGame.gameId).toString(), str, "lastgame");
		    	localIntent = new Intent();
		    	if (EngineLoader.useGameActivity)
		    	{
		    		localIntent.setClass((Context)localObject,GameActivity.class);
		    	}
		    	else
		    	{
		    		localIntent.setClass((Context)localObject,GameActivity_Common.class);
		    	}
		    	localIntent.putExtra("game_url", localHotGame.playUrl);
		    	localIntent.putExtra("gamename", localHotGame.name);
		    	localIntent.putExtra("gameid", localHotGame.gameId);
		    	localIntent.putExtra("screen", localHotGame.screen);
		    	((Context)localObject).startActivity(localIntent);
		    }
    }
}

package com.branetec.h5game;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.branetec.bean.AccountUtils;
import com.branetec.bean.EngineLoader;
import com.branetec.bean.HotGame;
import com.branetec.bean.LocalStore;
import com.branetec.bean.NetworkUtil;

final class MainGameItemClickListener implements OnItemClickListener
{
	final MyActivity activity;
	MainGameItemClickListener(MyActivity paramMyActivity)
	  {
	    this.activity = paramMyActivity;
	  }
	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
	      View paramView, int position, long paramLong)
    {
		Context localObject = activity;
		HotGame localHotGame = (HotGame)this.activity.myGames.get(position);
		LocalStore localPrefsHelper = this.activity.prefsHelper;
		    Intent localIntent;
		    if(!NetworkUtil.isNetworkAvailable((Context)localObject)){
		    	Toast.makeText((Context)localObject, "网络连接失败,请检查网络重试", 1).show();
		      return;
		    }else if(AccountUtils.needsLogin(localHotGame.glType)){
		    	localIntent = new Intent();
		    	localIntent.setClass((Context)localObject,LoginActivity.class);
		    	((Context)localObject).startActivity(localIntent);
		    }else{
		    	StringBuilder sb=new StringBuilder();
		    	String str= sb.append(System.currentTimeMillis()).append("$").append(localHotGame.name)
		    	.append("$").append(localHotGame.gameUrl).append("$").append(localHotGame.iconUrl)
		    	.append("$").append(localHotGame.screen).append("$").append(localHotGame.glType).toString();
		    	localPrefsHelper.save(new StringBuilder().append(localHotGame.gameId).toString(),str, "lastgame");
		    	localIntent = new Intent();
		    	if (EngineLoader.useGameActivity)
		    	{
		    		localIntent.setClass((Context)localObject,GameActivity.class);
		    	}
		    	else
		    	{
		    		localIntent.setClass((Context)localObject,GameActivity_Common.class);
		    	}
		    	localIntent.putExtra("game_url", localHotGame.gameUrl);
		    	localIntent.putExtra("gamename", localHotGame.name);
		    	localIntent.putExtra("gameid", localHotGame.gameId);
		    	localIntent.putExtra("screen", localHotGame.screen);
		    	((Context)localObject).startActivity(localIntent);
		    }
    }
}

package com.branetec.bean;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.branetec.h5game.GameActivity;
import com.branetec.h5game.LoginActivity;

public final class GameLauncher {
	public static void launch(Context context,LocalStore ls,String url,String name,String id,String img,String screen,int version){
		if (!NetworkUtil.isNetworkAvailable(context)) {
		    Toast.makeText(context, "网络连接失败,请检查网络重试", Toast.LENGTH_LONG)
				    .show();
		    return;
		}
		if(AccountUtils.needsLogin(version)){
			Intent i_login = new Intent();
			i_login.setClass(context, LoginActivity.class);
			context.startActivity(i_login);
			return;
		}
		String obj = new String(System.currentTimeMillis() + "" + "$" + name
				+ "$" + url + "$" + img + "$"+screen+"$" + version);
		ls.save(id+"", obj,"lastgame");
		Intent intent1 = new Intent();
		intent1.setClass(context, GameActivity.class);
		intent1.putExtra("game_url", url);
		intent1.putExtra("gameid", id);
		intent1.putExtra("gamename", name);
		intent1.putExtra("screen", screen);
		context.startActivity(intent1);
	}
}

/*
 * Starts a game screen after two checks. With no network it shows a toast, and when
 * AccountUtils.needsLogin(version) is true it opens LoginActivity instead. Otherwise it records
 * the launch in the lastgame preferences and starts GameActivity with the game's url, id, name and
 * screen as extras.
 */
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
			Intent loginIntent = new Intent();
			loginIntent.setClass(context, LoginActivity.class);
			context.startActivity(loginIntent);
			return;
		}
		// Joins the launch time in milliseconds, name, url, img, screen and version with $, as in
		// 123$Name$url$img$1$3. Stored under the game id, a relaunch replaces the previous record.
		String record = new String(System.currentTimeMillis() + "" + "$" + name
				+ "$" + url + "$" + img + "$"+screen+"$" + version);
		ls.save(id+"", record,"lastgame");
		Intent intent = new Intent();
		intent.setClass(context, GameActivity.class);
		intent.putExtra("game_url", url);
		intent.putExtra("gameid", id);
		intent.putExtra("gamename", name);
		intent.putExtra("screen", screen);
		context.startActivity(intent);
	}
}

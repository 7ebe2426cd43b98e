/*
 * Receives browser-core pre-init callbacks for LoadX5Activity. Core init completion is only
 * logged. View init completion shows a success toast and hands off to LoadX5Activity.startX5Game.
 * Log lines use X5GameActivity's class name as their prefix.
 */
package com.branetec.h5game;

import android.widget.Toast;

import com.branetec.bean.Logger;
import com.tencent.smtt.sdk.QbSdk;

final class LoadX5Callback
implements QbSdk.PreInitCallback
{
	final LoadX5Activity activity;

	LoadX5Callback(LoadX5Activity loadx5activity)
	{
		this.activity = loadx5activity;
	}

	@Override
	public final void onCoreInitFinished()
	{
		Logger.log(X5GameActivity.class.getName() + " onCoreInitFinished");
	}

	@Override
	public final void onViewInitFinished()
	{
		Toast.makeText(activity,"加载X5内核成功",Toast.LENGTH_SHORT).show();
		Logger.log(X5GameActivity.class.getName() + " onViewInitFinished");
		LoadX5Activity.startX5Game(activity);
	}
}

/*
 * Routes LoadX5Activity messages: 22 starts the game through startX5Game, 21 leads to retryInit,
 * and any other code returns without action.
 */
package com.branetec.h5game;

import android.os.Handler;
import android.os.Message;

final class LoadX5Handler
extends Handler
{
	final LoadX5Activity activity;

	LoadX5Handler(LoadX5Activity loadx5activity)
	{
		this.activity = loadx5activity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
			return;
		case 22:
			LoadX5Activity.startX5Game(this.activity);
			return;
		// Case 21 has no body, so control leaves the switch and reaches the retryInit call after
		// it.
		case 21:
		}
		LoadX5Activity.retryInit(this.activity);
	}
}

/*
 * Runs from a Timer when the update check takes too long and posts message 6 to the common
 * handler.
 */
package com.zenvitra.sdk.main;

import java.util.TimerTask;

//升级超时的回调
class UpdateTimeoutTask extends TimerTask
{
	final ZenviTraSDKCommon common;
	
	UpdateTimeoutTask(ZenviTraSDKCommon common)
	{
		this.common = common;
	}

	public void run()
	{
		// 6是超时标志
		ZenviTraSDKCommon.handler.sendEmptyMessage(6);
	}
}

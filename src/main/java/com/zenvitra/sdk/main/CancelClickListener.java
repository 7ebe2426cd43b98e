/*
 * Handles the cancel-upgrade button: stops the shared update timer, if one exists, and posts
 * message 7 to the common handler.
 */
package com.zenvitra.sdk.main;

import android.view.View;

//版本更新中的取消升级按钮点击事件
class CancelClickListener implements View.OnClickListener
{
	final ZenviTraSDKCommon common;
	
	CancelClickListener(ZenviTraSDKCommon common)
	{
		this.common = common;
	}
	
	public void onClick(View v)
	{
		if(common.timer != null) common.timer.cancel();
		// 7是取消升级标志
		ZenviTraSDKCommon.handler.sendEmptyMessage(7);
	}
}

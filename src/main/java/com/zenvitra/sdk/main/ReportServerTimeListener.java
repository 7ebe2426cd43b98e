/*
 * Stores a non-empty server timestamp in ConstValue.SERVER_TIME; an empty string leaves the
 * previous value unchanged.
 */
package com.zenvitra.sdk.main;

import com.zenvitra.sdk.bean.UpdateGameInfoListener;
import com.zenvitra.sdk.common.ConstValue;

//获得服务器时间回传，存储其中并回传给游戏调用
class ReportServerTimeListener implements UpdateGameInfoListener
{
	/*
	 * 参数:
	 *time :	服务器时间戳.
	 */
	public void onUpdateGameInfoResult(String time)
	{
		if(!time.equals(""))
		{
			ConstValue.SERVER_TIME = time;
		}
	}
}

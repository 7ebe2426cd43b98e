/*
 * Turns the update-check reply into message 20 for the common handler, with arg1 giving the
 * outcome: 0 no update, 1 optional, 2 forced, 3 request failed. For 1 and 2 the new version,
 * description, download URL and size are stored in the common object first, so the handler can
 * read them.
 */
package com.zenvitra.sdk.main;

import android.os.Message;

import com.alipay.constants.DebugUtils;
import com.zenvitra.sdk.bean.UpdateListener;

// 版本更新的回调
class UpdateResultListener implements UpdateListener
{
	final ZenviTraSDKCommon common;

	// 在此回调中获取最新客户端版本信息，判断是否需更新，并更新界面
	
	UpdateResultListener(ZenviTraSDKCommon common)
	{
		this.common = common;
	}

	/*
	 *  参数:
	 *	ret :	请求接口返回结果.
	 *  err_msg :	接口返回的错误描述.
	 *  update :	客户端app是否需要更新,0不需要,1需要更新非强制,2需要更新强制.
	 *	new_appver :	新的客户端app版本.
	 *  app_des :   对最新版本的描述信息.
	 *  app_url :   获得最新版本app的下载地址.
	 *  size :   apk文件大小
	 */
	public void onGetUpdateResult(String ret, String err_msg,
			String update, String new_appver, String app_des, String app_url,
			String size)
	{
		Message message = new Message();
		message.what = 20;
		// 表示接口请求成功
		if(ret.equalsIgnoreCase("1"))
		{
			DebugUtils.debug("获取更新信息结果:  update = " + update + " new_ver = " + new_appver +
				" des = " + app_des + "  url = " + app_url);
			
			// A successful reply with an update value other than 0, 1 or 2 leaves arg1 at its
			// default of 0.
			if(update.equalsIgnoreCase("0"))
			{
				message.arg1 = 0;
				DebugUtils.debug("不需要更新 do nothing");
			}
			else if(update.equalsIgnoreCase("1"))
			{
				message.arg1 = 1;
				
				common.new_appver = new_appver;
				common.ver_appdes = app_des;
				common.ver_appurl = app_url;
				common.ver_size = size;
				DebugUtils.debug("需要更新,非强制更新");
			}
			else if(update.equalsIgnoreCase("2"))
			{
				message.arg1 = 2;
				
				common.new_appver = new_appver;
				common.ver_appdes = app_des;
				common.ver_appurl = app_url;
				common.ver_size = size;
				DebugUtils.debug("需要更新,强制更新");
			}
		}
		else
		{
			message.arg1 = 3;
			DebugUtils.debug("检测更新失败");
		}
		// Sent in every case, including a failed request.
		ZenviTraSDKCommon.handler.sendMessage(message);
	}
}

/*
 * Takes message 1 from LoginDelayTask and removes the change-account overlay. It then sends the
 * login request with the stored account, the hashed password from the message, and the typed code
 * with its key. The reply goes to LoginActionListener, and other message codes are ignored.
 */
package com.zenvitra.sdk.main;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.zenvitra.sdk.bean.UserLoginTask;
import com.zenvitra.sdk.common.ConstValue;

@SuppressLint("HandlerLeak")
//登陆界面handler
//1.移除切换账号按钮，发起登录请求
class LoginHandler extends Handler
{
	final ZenviTraSDKLoginActivity activity;

	LoginHandler(ZenviTraSDKLoginActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 1:	
			{
				activity.wm.removeView(activity.changeAccount);
				
				String pwd = (String)msg.obj;
				activity.mLoginTask = UserLoginTask.newInstance();
				activity.mLoginTask.doRequest("login", ConstValue.UNAME, ConstValue.SPID, pwd,
						activity.vCode, activity.vcode_key,
						ConstValue.APP_KEY,ConstValue.IMEI, new LoginActionListener(this));
			}
			break;
			
			default: break;
		}
	}
}

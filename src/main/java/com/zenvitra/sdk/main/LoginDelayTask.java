/*
 * Runs on the Timer thread and hands the hashed password to the activity's LoginHandler as message
 * 1, so the request is made on the handler's thread.
 */
package com.zenvitra.sdk.main;

import android.os.Message;

import java.util.TimerTask;

// 延时发送登录消息，密码为MD5后的值
class LoginDelayTask extends TimerTask
{
	final LoginClickListener listener;
	private final String pwd;

	LoginDelayTask(LoginClickListener listener, String pwd)
	{
		this.listener = listener;
		this.pwd = pwd;
	}

	public void run()
	{
		Message msg = new Message();
		msg.what = 1;
		msg.obj = pwd;
		listener.activity.handler.sendMessage(msg);
	}
}

/*
 * Handles the login reply from UserLoginTask and first dismisses the progress dialog. On code "1"
 * it stores the session in ConstValue, saves it locally, sends message 1 with the alive time to
 * the common handler and finishes the login screen. On any other code it sends message 2 with the
 * error text. For codes 2011, 2012 or 2013, or when a code was already required, it also shows the
 * verification-code section and fetches a new image.
 */
package com.zenvitra.sdk.main;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.zenvitra.sdk.bean.GetVCodeTask;
import com.zenvitra.sdk.bean.UserActionListener;
import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.GetEmulatorInfos;

//登陆界面接口得到回调数据：
//错误码：服务端回调标识 ，错误描述，用户token，用户ID，用户昵称，服务器时间，静默时间
class LoginActionListener implements UserActionListener
{
	final LoginHandler handler;

	LoginActionListener(LoginHandler handler)
	{
		this.handler = handler;
	}
	
	public void onGetUserActionResult(String err_code, String err_msg,
			String token, String uid, String unick, String time, String alivetime)
	{
		Log.d(ZenviTraSDKLoginActivity.TAG, "err_code = " + err_code + " err_msg = " + err_msg +
				" uid = " + uid + " unick = " + unick + " time = " + time +
				" alivetime = " + alivetime);

		if(handler.activity.tip != null)
		{
			handler.activity.tip.dismiss();//数据请求完毕关掉dialog
			handler.activity.tip = null;
		}
		//登陆成功
		if(err_code.equals("1"))
		{
			ConstValue.TOKEN = token;
			ConstValue.UID = uid;
			ConstValue.UNICK = unick;
			ConstValue.SERVER_TIME = time;
			//把获取到的用户信息保存在本地
			GetEmulatorInfos.saveUserInfos(handler.activity);
			//登陆成功的回调消息到登陆回桶去
			Message msg = new Message();
			msg.what = 1;
			msg.obj = alivetime;
			ZenviTraSDKCommon.handler.sendMessage(msg);

			// 已经获取了TOKEN之后，设置不需要获取验证码标识
			ConstValue.IS_NEED_IDENTIFYCODE = false;

			//登陆界面会被finish，切回游戏中
			handler.activity.finish();
		}
		//登陆失败，作相关错误处理
		else
		{
			Message msg = new Message();
			msg.what = 2;
			msg.obj = err_msg;
			ZenviTraSDKCommon.handler.sendMessage(msg);
			// 重置验证码
			if(err_code.equals("2011") || err_code.equals("2012") || err_code.equals("2013") || ConstValue.IS_NEED_IDENTIFYCODE)
			{
				// 需要获取验证码
				ConstValue.IS_NEED_IDENTIFYCODE = true;
				// Once set, the flag stays true through later failures, so each further failed
				// attempt refreshes the image until a success or a new login screen clears it.
				handler.activity.vcodePart.setVisibility(View.VISIBLE);
				if(handler.activity.mGetVCodeTask == null)
				{
					handler.activity.mGetVCodeTask = GetVCodeTask.newInstance();
				}
				handler.activity.mGetVCodeTask.doRequest(new RetryVCodeCallback(this));
			}
		}
	}	
}

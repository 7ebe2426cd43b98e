/*
 * Checks the login form and starts a delayed login. The password is hashed with MD5 before it is
 * stored in ConstValue or sent. Empty fields, or an account that is neither an email nor a phone
 * number, stop the attempt with a toast. Otherwise a progress dialog is shown and the
 * change-account overlay is added. LoginDelayTask then posts the request four seconds later
 * through the activity handler.
 */
package com.zenvitra.sdk.main;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.PhoneNumUtil;
import com.zenvitra.sdk.common.SdkTool;

import java.util.Timer;
import java.util.TimerTask;

class LoginClickListener implements View.OnClickListener
{
	final ZenviTraSDKLoginActivity activity;

	LoginClickListener(ZenviTraSDKLoginActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v) {
		String uname = activity.edit_account.getText().toString().trim();
		String password = activity.edit_password.getText().toString().trim();
		activity.vCode = activity.edit_vcode.getText().toString().trim();
		String passwordMd5 = SdkTool.MD5(password);

		if(ConstValue.IS_NEED_IDENTIFYCODE)
		{
			if(uname.equals("") || password.equals("") || activity.vCode.equals(""))
			{
				Toast.makeText(activity, "输入信息不全，请确认后重新登陆！", Toast.LENGTH_SHORT).show();//弹出toast，利用toast能显示一段标题
				// 输入框内容为空的情况下也要重新获取验证码
				//请求服务端获取验证码，异步回调中显示图片，返回数据
				activity.mGetVCodeTask.doRequest(new LoginVCodeCallback(this));
				return;
			}
		}
		else
		{
			if(uname.equals("") || password.equals(""))
			{
				Toast.makeText(activity, "输入信息不全，请确认后重新登陆！", Toast.LENGTH_SHORT).show();//弹出toast，利用toast能显示一段标题

				return;
			}
		}

		// 缺省方式下，账号允许为手机号或者邮箱凭证
		boolean bEmailStyleMatch = uname.matches("\\w+(\\.\\w+)*@\\w+(\\.\\w+)+");
		boolean bPhoneStyleMatch = PhoneNumUtil.matchNumbers(uname);
		if((!bEmailStyleMatch) && (!bPhoneStyleMatch))
		{
			Toast.makeText(activity, "账号格式不正确，请输入邮箱或手机号！", Toast.LENGTH_SHORT).show();//弹出toast，利用toast能显示一段标题

				return;
		}

		activity.tip = new ProgressDialog(activity);
		activity.tip.setCanceledOnTouchOutside(false);
		activity.tip.setCancelable(false);
		activity.tip.setMessage("晃游账号" + uname + "正在登录...");
		activity.tip.show();
		
		ConstValue.UNAME = uname;
		ConstValue.PWD = passwordMd5;
		// During the four-second window the overlay lets the user switch account, which cancels
		// this timer.
		activity.wm.addView(activity.changeAccount, activity.changeAccountParams);
		if(activity.timer != null) activity.timer.cancel();
		activity.timer = new Timer();
		TimerTask timerTask = new LoginDelayTask(this, passwordMd5);
		activity.timer.schedule(timerTask, 4000);
	}
}

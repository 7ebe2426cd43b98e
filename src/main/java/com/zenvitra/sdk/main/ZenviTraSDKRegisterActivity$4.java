package com.zenvitra.sdk.main;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenvitra.sdk.bean.UserRegisterTask;
import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.SdkTool;

class ZenviTraSDKRegisterActivity$4 implements View.OnClickListener
{
	final ZenviTraSDKRegisterActivity activity;

	ZenviTraSDKRegisterActivity$4(ZenviTraSDKRegisterActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		String account;
		String password;
		String checkPassword;
		String vcode;
		String passwordMd5;
		switch (activity.currentPage) {
		case 1:
			account = activity.edit_account_phone.getText().toString().trim();
			password = activity.edit_password_phone.getText().toString().trim();
			checkPassword = activity.edit_checkpassword_phone.getText().toString().trim();
			vcode = activity.edit_vcode_phone.getText().toString().trim();
			passwordMd5 = SdkTool.MD5(password);
			if ((!account.equals("")) && (!password.equals("")) && (!checkPassword.equals("")) && (!vcode.equals(""))) {
				if (!password.equals(checkPassword)) {
					Toast.makeText(activity, "两次输入的密码不一致，请重新输入！", 0).show();
				} else if (password.length() < 6) {
					Toast.makeText(activity, "请输入最少六位数的密码！", 0).show();
				}
				else
				{
					activity.tip = new ProgressDialog(activity);
					activity.tip.setCanceledOnTouchOutside(false);
					activity.tip.setMessage("正在注册晃游账号...");
					activity.tip.show();
					ConstValue.UNAME = account;
					ConstValue.PWD = passwordMd5;
					if (activity.mRegisterTask == null) {
						activity.mRegisterTask = UserRegisterTask.newInstance();
					}
					activity.mRegisterTask.doRequest("registry", account, ConstValue.SPID, passwordMd5, vcode, activity.phone_vcode_key, ConstValue.APP_KEY, ConstValue.IMEI, new ZenviTraSDKRegisterActivity$4$1(this));
					Log.d(ZenviTraSDKRegisterActivity.TAG, "uname = " + account);
				}
			} else {
				Toast.makeText(activity, "输入信息不全，请确认后重新注册！", 0).show();
			}
			break;
		case 2:
			account = activity.edit_account_email.getText().toString().trim();
			password = activity.edit_password_email.getText().toString().trim();
			checkPassword = activity.edit_checkpassword_email.getText().toString().trim();
			vcode = activity.edit_vcode_email.getText().toString().trim();
			passwordMd5 = SdkTool.MD5(password);
			// Every rejected email attempt except a too short password fetches a fresh captcha
			if ((!account.equals("")) && (!password.equals("")) && (!checkPassword.equals("")) && (!vcode.equals(""))) {
				if (account.matches("\\w+(\\.\\w+)*@\\w+(\\.\\w+)+")) {
					if (!password.equals(checkPassword)) {
						Toast.makeText(activity, "两次输入的密码不一致，请重新输入！", 0).show();
						activity.mGetVCodeTask.doRequest(new ZenviTraSDKRegisterActivity$6(activity));
					} else if (password.length() < 6) {
						Toast.makeText(activity, "请输入最少六位数的密码！", 0).show();
					} else {
						activity.tip = new ProgressDialog(activity);
						activity.tip.setCanceledOnTouchOutside(false);
						activity.tip.setMessage("正在注册晃游账号...");
						activity.tip.show();
						ConstValue.UNAME = account;
						ConstValue.PWD = passwordMd5;
						if (activity.mRegisterTask == null) {
							activity.mRegisterTask = UserRegisterTask.newInstance();
						}
						activity.mRegisterTask.doRequest("registry", account, ConstValue.SPID, passwordMd5, vcode, activity.email_vcode_key, ConstValue.APP_KEY, ConstValue.IMEI, new ZenviTraSDKRegisterActivity$4$1(this));
						Log.d(ZenviTraSDKRegisterActivity.TAG, "uname = " + account);
					}
				} else {
					Toast.makeText(activity, "账号不是正确的邮箱，请重新输入！", 0).show();
					activity.mGetVCodeTask.doRequest(new ZenviTraSDKRegisterActivity$6(activity));
				}
			} else {
				Toast.makeText(activity, "输入信息不全，请确认后重新注册！", 0).show();
				activity.mGetVCodeTask.doRequest(new ZenviTraSDKRegisterActivity$6(activity));
			}
			break;
		}
	}
}

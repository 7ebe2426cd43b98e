package com.zenvitra.sdk.main;

import android.os.Message;
import android.util.Log;

import com.zenvitra.sdk.bean.UserActionListener;
import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.GetEmulatorInfos;

// 注册结果回调：成功则保存账号并登录，失败则提示（邮箱注册时刷新验证码）
class ZenviTraSDKRegisterActivity$4$1 implements UserActionListener
{
	final ZenviTraSDKRegisterActivity activity;

	ZenviTraSDKRegisterActivity$4$1(ZenviTraSDKRegisterActivity$4 listener)
	{
		this.activity = listener.activity;
	}

	public void onGetUserActionResult(String err_code, String err_msg, String token,
			String uid, String unick, String time, String alivetime)
	{
		Log.d(ZenviTraSDKRegisterActivity.TAG, "err_code = " + err_code + " err_msg = " + err_msg + " uid = " + uid + " unick = " + unick + " time = " + time + " alivetime = " + alivetime);
		if (activity.tip != null) {
			activity.tip.dismiss();
			activity.tip = null;
		}
		Message msg = new Message();
		if (err_code.equals("1")) {
			ConstValue.TOKEN = token;
			ConstValue.UID = uid;
			ConstValue.UNICK = unick;
			ConstValue.SERVER_TIME = time;
			GetEmulatorInfos.saveUserInfos(activity);
			msg.what = 1;
			msg.obj = alivetime;
			ZenviTraSDKCommon.handler.sendMessage(msg);
			activity.finish();
		} else {
			msg.what = 3;
			msg.obj = err_msg;
			ZenviTraSDKCommon.handler.sendMessage(msg);
			if (activity.currentPage == 2) {
				activity.mGetVCodeTask.doRequest(new ZenviTraSDKRegisterActivity$6(activity));
			}
		}
	}
}

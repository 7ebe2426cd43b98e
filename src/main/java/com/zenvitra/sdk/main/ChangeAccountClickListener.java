/*
 * Resets the login screen when the floating change-account button is pressed. It removes the
 * overlay, clears the typed inputs and dismisses the progress dialog.
 */
package com.zenvitra.sdk.main;

import android.view.View;

import com.zenvitra.sdk.common.ConstValue;

//登陆界面中切换账号的click回调
class ChangeAccountClickListener implements View.OnClickListener
{
	final ZenviTraSDKLoginActivity activity;

	ChangeAccountClickListener(ZenviTraSDKLoginActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// Cancelling the timer stops LoginDelayTask from firing after the user has switched
		// account.
		if(activity.timer != null) activity.timer.cancel();
	
		activity.wm.removeView(activity.changeAccount);
		activity.edit_account.setText("");
		activity.edit_password.setText("");
		// 切换账号后，看是否需要重新获取验证码设定
		if(ConstValue.IS_NEED_IDENTIFYCODE)
		{
			activity.edit_vcode.setText("");
			activity.vcodePart.setVisibility(View.GONE);
		}
		if(activity.tip != null)
		{
			activity.tip.dismiss();
			activity.tip = null;
		}
	}
}

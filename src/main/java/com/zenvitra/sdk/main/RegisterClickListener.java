/*
 * Opens the registration screen and finishes the login activity, so this instance is no longer on
 * the back stack.
 */
package com.zenvitra.sdk.main;

import android.content.Intent;
import android.view.View;

//注册界面点击回桶
class RegisterClickListener implements View.OnClickListener
{
	final ZenviTraSDKLoginActivity activity;
	
	RegisterClickListener(ZenviTraSDKLoginActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(activity, ZenviTraSDKRegisterActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}

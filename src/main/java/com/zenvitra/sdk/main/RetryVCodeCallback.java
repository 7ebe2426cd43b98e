/*
 * Shows the verification-code image fetched after a failed login and stores its key id. It reaches
 * the activity through the login handler.
 */
package com.zenvitra.sdk.main;

import android.graphics.drawable.BitmapDrawable;

import com.zenvitra.sdk.bean.GetVCodeListener;

class RetryVCodeCallback implements GetVCodeListener
{
	final LoginActionListener listener;

	RetryVCodeCallback(LoginActionListener listener)
	{
		this.listener = listener;
	}

	public void onGetVCodeResult(BitmapDrawable d, String keyid)
	{
		listener.handler.activity.img_vcode.setBackgroundDrawable(d);  //显示图片
		listener.handler.activity.vcode_key = keyid;
	}
}

/*
 * Shows the verification-code image fetched after an incomplete form submit and keeps its key id
 * for the next login request.
 */
package com.zenvitra.sdk.main;

import android.graphics.drawable.BitmapDrawable;

import com.zenvitra.sdk.bean.GetVCodeListener;

class LoginVCodeCallback implements GetVCodeListener
{
	final LoginClickListener listener;

	LoginVCodeCallback(LoginClickListener listener)
	{
		this.listener = listener;
	}

	public void onGetVCodeResult(BitmapDrawable d, String keyid)
	{
		listener.activity.img_vcode.setBackgroundDrawable(d);  //显示图片
		listener.activity.vcode_key = keyid;
	}
}

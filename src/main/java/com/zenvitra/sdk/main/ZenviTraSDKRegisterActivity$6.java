package com.zenvitra.sdk.main;

import android.graphics.drawable.BitmapDrawable;

import com.zenvitra.sdk.bean.GetVCodeListener;

class ZenviTraSDKRegisterActivity$6 implements GetVCodeListener
{
	final ZenviTraSDKRegisterActivity activity;

	ZenviTraSDKRegisterActivity$6(ZenviTraSDKRegisterActivity activity)
	{
		this.activity = activity;
	}

	public void onGetVCodeResult(BitmapDrawable drawable, String vcodeKey)
	{
		activity.img_vcode_email.setBackgroundDrawable(drawable);
		activity.email_vcode_key = vcodeKey;
	}
}

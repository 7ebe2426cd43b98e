/*
 * Receives the first verification-code image requested while the screen is built. It shows the
 * image and stores the key id that the login request later sends.
 */
package com.zenvitra.sdk.main;

import android.graphics.drawable.BitmapDrawable;

import com.zenvitra.sdk.bean.GetVCodeListener;

class InitVCodeCallback implements GetVCodeListener
{
	final ZenviTraSDKLoginActivity activity;

	InitVCodeCallback(ZenviTraSDKLoginActivity activity)
	{
		this.activity = activity;
	}

	public void onGetVCodeResult(BitmapDrawable d, String keyid)
	{
		activity.img_vcode.setBackgroundDrawable(d);
		activity.vcode_key = keyid;
	}
}

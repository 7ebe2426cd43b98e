/*
 * Shows the image fetched when the user taps the get-code text and stores its key id for the next
 * login.
 */
package com.zenvitra.sdk.main;

import android.graphics.drawable.BitmapDrawable;

import com.zenvitra.sdk.bean.GetVCodeListener;

class VCodeClickCallback implements GetVCodeListener
{
	final VCodeClickListener listener;

	VCodeClickCallback(VCodeClickListener listener)
	{
		this.listener = listener;
	}

	public void onGetVCodeResult(BitmapDrawable d, String keyid)
	{
		listener.activity.img_vcode.setBackgroundDrawable(d);  //显示图片
		listener.activity.vcode_key = keyid;
	}
}

/*
 * Requests a new verification-code image when the text is tapped; the result arrives in
 * VCodeClickCallback.
 */
package com.zenvitra.sdk.main;

import android.view.View;

class VCodeClickListener implements View.OnClickListener
{
	final ZenviTraSDKLoginActivity activity;

	VCodeClickListener(ZenviTraSDKLoginActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		//请求成功后，异步回调中，设置显示图片、返回数据
		activity.mGetVCodeTask.doRequest(new VCodeClickCallback(this));
	}
}

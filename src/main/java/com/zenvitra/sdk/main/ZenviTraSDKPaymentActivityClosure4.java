package com.zenvitra.sdk.main;

import android.view.View;

@SuppressWarnings("unused")
class ZenviTraSDKPaymentActivityClosure4 implements View.OnClickListener {
	final ZenviTraSDKPaymentActivity activity;
	ZenviTraSDKPaymentActivityClosure4(ZenviTraSDKPaymentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ZenviTraSDKCommon.handler.sendEmptyMessage(5);
		activity.finish();
	}
}

package com.zenvitra.sdk.main;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvitra.sdk.alipay.PayResult;

@SuppressWarnings("unused")
class ZenviTraSDKPaymentActivityClosure3 extends Handler {
	final ZenviTraSDKPaymentActivity activity;
	
	ZenviTraSDKPaymentActivityClosure3(ZenviTraSDKPaymentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);
			payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			System.out.println("执行返回结果 resultStatus: "+resultStatus);
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				//支付成功
				ZenviTraSDKCommon.handler.sendEmptyMessage(4);
				activity.finish();
			} else {
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					ZenviTraSDKCommon.handler.sendEmptyMessage(5);
					activity.finish();
				}
			}
			break;
		}
		case 2:
			Toast.makeText(activity, "检查结果为：" + msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}

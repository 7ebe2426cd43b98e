/*
 * Stand-in for the Alipay secure payer (MSP service). Answers unpaid: the user cancelled.
 * Only a test may set paid, and then the result carries success="true", signed as ResultChecker checks.
 */
package com.zenvitra.sdk.alipay;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {
	public static boolean paid = false;

	public static boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
		String result;
		if (paid) {
			String content = orderInfo + "&success=\"true\"";
			result = "resultStatus={9000};memo={};result={" + content + "&sign_type=\"MD5\"&sign=\""
					+ ResultChecker.sign(content) + "\"}";
		} else {
			result = "resultStatus={6001};memo={用户取消};result={}";
		}
		callback.sendMessage(callback.obtainMessage(what, result));
		return true;
	}
}

/*
 * Stand-in for the UnionPay payment plug-in. Answers unpaid: pay_result "cancel" comes back to the
 * activity's onActivityResult with request code 10, as from the plug-in. Only a test may set paid.
 */
package com.zenvitra.sdk.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UnionpayUtils {
	public static boolean paid = false;

	public static void pay(final Activity activity, String tn, String mode) {
		final Intent data = new Intent().putExtra("pay_result", paid ? "success" : "cancel");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					m.setAccessible(true);
					m.invoke(activity, 10, Activity.RESULT_OK, data);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
}

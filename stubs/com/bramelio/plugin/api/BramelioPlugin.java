/*
 * Stand-in for the Bramelio (WeChat) prepay plug-in. Answers unpaid: respCode "02" (cancelled) comes back
 * to the activity's onActivityResult, as from the plug-in. Only a test may set paid (respCode "00").
 */
package com.bramelio.plugin.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class BramelioPlugin {
	public static boolean paid = false;

	public static void setPayLoading(ProgressDialog dialog) {
	}

	public static void pay(final Activity activity, String payData) {
		final Intent data = new Intent().putExtra("respCode", paid ? "00" : "02").putExtra("errorCode", paid ? "" : "PE002")
				.putExtra("respMsg", paid ? "" : "用户取消支付");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					m.setAccessible(true);
					m.invoke(activity, 0, Activity.RESULT_OK, data);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
}

package com.alipay.constants;

import android.util.Log;

/** SDK 调试日志 */
public class DebugUtils {
	public static final String TAG = "ZenviTraSDK";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}
}

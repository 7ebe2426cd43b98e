/*
 * Callback receiving the keep-alive reply's error code, message and server time.
 */
package com.zenvitra.sdk.bean;

public interface KeepAliveListener {
	public void onKeepAliveResult(String errCode, String errMsg, String time);
}

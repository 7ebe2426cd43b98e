/*
 * Callback receiving login or registration results: code, message, session and user fields.
 */
package com.zenvitra.sdk.bean;

public interface UserActionListener {
	public void onGetUserActionResult(String err_code,
			String err_msg, String user_token, String user_id,
			String user_nick, String time, String interval);
}

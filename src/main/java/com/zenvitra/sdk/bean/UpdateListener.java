/*
 * Callback receiving an update check's result, new version, description, download URL and size.
 */
package com.zenvitra.sdk.bean;

public interface UpdateListener {
	void onGetUpdateResult(String err_code,
			String err_msg, String update, String new_appver,
			String app_des, String app_url, String size);
}

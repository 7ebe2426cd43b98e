package com.zenvitra.sdk.bean;

public interface UpdateListener {
	void onGetUpdateResult(String err_code,
			String err_msg, String update_url, String apk_size,
			String f_ver, String fv_code, String fv_id);
}

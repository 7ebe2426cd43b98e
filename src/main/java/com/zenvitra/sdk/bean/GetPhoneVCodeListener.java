package com.zenvitra.sdk.bean;

public interface GetPhoneVCodeListener {
	public void onGetSMSVCodeResult(String err_code, String err_msg, String vkey, byte ltimes);
}

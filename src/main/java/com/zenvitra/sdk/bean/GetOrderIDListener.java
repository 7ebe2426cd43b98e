package com.zenvitra.sdk.bean;

public interface GetOrderIDListener {
	public void onGetOrderIDResult(String err_code, String err_msg, String oid);
}

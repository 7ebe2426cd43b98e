package com.zenvitra.sdk.bean;

public interface GetOrderIDListenerEx {
	public void onGetOrderIDResult(String err_code, String err_msg, String oid, String biz_data);
}

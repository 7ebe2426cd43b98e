/*
 * Callback receiving an order query's error code, message, trade state, payment type and product.
 */
package com.zenvitra.sdk.bean;

public interface QueryOrderListener {
	public void onQueryOrderResult(String errCode, String errMsg, String tradState, String payType, String productName);

}

package com.zenvitra.sdk.main;

/**
 * Package-private, so only classes in com.zenvitra.sdk.main can use these payment states.
 */
enum Two_Dimension_Pay_Result {
	/** 支付成功 **/
	SUCCESS,
	/** 未支付 **/
	NOTPAY,
	/** 已关闭 **/
	CLOSED,
	/** 退款 **/
	REFUND,
	/** 用户支付中 **/
	USERPAYING,
	/** 支付进行中 **/
	PAYPROCESSING,
	/** 支付失败 **/
	PAYERROR,
}

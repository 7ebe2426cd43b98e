/* Stand-in for the Alipay order builder: makes the order-info string; no partner key, no RSA. */
package com.zenvitra.sdk.alipay;

import android.content.Context;

public class AlixPay {
	private final String subject;
	private final String price;
	private final String outTradeNo;

	public AlixPay(Context context, String subject, String price, String outTradeNo) {
		this.subject = subject;
		this.price = price;
		this.outTradeNo = outTradeNo;
	}

	/** The order info, or null when the order has no number. */
	public String pay() {
		if (outTradeNo == null || outTradeNo.length() == 0) {
			return null;
		}
		return "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject + "\"&total_fee=\"" + price + "\"";
	}
}

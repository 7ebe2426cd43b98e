/* Stand-in for the Alipay secure-payment (MSP) constants: the message code and the result key. */
package com.zenvitra.sdk.alipay;

public final class AlixId {
	/** what of the message MobileSecurePayer posts back. */
	public static final int RQF_PAY = 1;
	/** Key in the result whose value is "true" once paid. */
	public static final String K_RETURN_CODE = "success";
}

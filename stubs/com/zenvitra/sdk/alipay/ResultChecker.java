/* Stand-in for the Alipay result checker: parses the MSP result and checks MobileSecurePayer's sign. */
package com.zenvitra.sdk.alipay;

import com.zenvitra.sdk.common.SdkTool;

public class ResultChecker {
	public static final int RESULT_CHECK_SIGN_FAILED = 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;
	private final String content;

	public ResultChecker(String result) {
		int i = result.indexOf("result={");
		content = i < 0 ? "" : result.substring(i + 8, result.lastIndexOf('}'));
	}

	public int checkSign() {
		int i = content.indexOf("&sign_type=");
		if (i < 0 || !getInfo("sign").equals(sign(content.substring(0, i)))) {
			return RESULT_CHECK_SIGN_FAILED;
		}
		return RESULT_CHECK_SIGN_SUCCEED;
	}

	/** The value of key="value" in the result, or "". */
	public String getInfo(String key) {
		for (String pair : content.split("&")) {
			if (pair.startsWith(key + "=\"")) {
				return pair.substring(key.length() + 2, pair.length() - 1);
			}
		}
		return "";
	}

	static String sign(String s) {
		return SdkTool.MD5(s);
	}
}

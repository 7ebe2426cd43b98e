/* Stand-in for the newer Alipay SDK's result: splits resultStatus={..};memo={..};result={..}. */
package com.zenvitra.sdk.alipay;

public class PayResult {
	private String resultStatus = "";
	private String result = "";

	public PayResult(String raw) {
		for (String part : raw.split(";")) {
			if (part.startsWith("resultStatus={")) {
				resultStatus = part.substring(14, part.lastIndexOf('}'));
			} else if (part.startsWith("result={")) {
				result = part.substring(8, part.lastIndexOf('}'));
			}
		}
	}

	public String getResult() {
		return result;
	}

	public String getResultStatus() {
		return resultStatus;
	}
}

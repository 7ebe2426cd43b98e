package com.zenvitra.sdk.common;

import java.util.regex.Pattern;

public class PhoneNumUtil {
	private static final Pattern MOBILE = Pattern.compile("^(\\+?86)?1[3-9]\\d{9}$");

	/** 是否为手机号码 */
	public static boolean matchNumbers(String number) {
		return MOBILE.matcher(number).matches();
	}
}

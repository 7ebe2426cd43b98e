/*
 * Encodes the input's UTF-8 bytes as Base64, encrypts them with DataCipher under the UTF-8 bytes
 * of PluginConfig.ENCRYPT_KEY, and renders the ciphertext as uppercase hexadecimal.
 */
package com.bramelio.plugin.inner_plugin.prepay_plugin.security;

import android.util.Base64;

import com.bramelio.plugin.conf.PluginConfig;

import java.io.UnsupportedEncodingException;

public final class SignatureEncoder {
	/* 对Base64编码后的内容加密，并转为大写十六进制字符串 */
	public static String encryptToHex(final String input) {
		// Stays null and is returned as null if UTF-8 encoding throws.
		String result = null;
		try {
			byte[] encrypted = DataCipher.encrypt(PluginConfig.ENCRYPT_KEY.getBytes("UTF-8"),
					Base64.encode(input.getBytes("UTF-8"), Base64.DEFAULT));
			String hex = "";
			for (int i = 0; i < encrypted.length; i++) {
				String hexByte = Integer.toHexString(0xFF & encrypted[i]);
				// Pads one-digit values with a leading zero so every byte takes two characters,
				// e.g. 0x0A becomes "0a", later "0A".
				if (hexByte.length() == 1)
					hex = hex + "0" + hexByte;
				else
					hex = hex + hexByte;
			}
			result = hex.toUpperCase();
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}
}

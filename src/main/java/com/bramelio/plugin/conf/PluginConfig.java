package com.bramelio.plugin.conf;

/** Settings of the prepay plug-in. */
public final class PluginConfig {
	/** AES-128 key of the signature cipher (16 bytes in UTF-8). */
	public static final String ENCRYPT_KEY = "bramelio#prepay!";
}

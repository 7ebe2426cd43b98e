package com.zenvitra.sdk.common;

public interface SdkHttpListener {
	void onResponse(String response);

	void onCancelled();
}

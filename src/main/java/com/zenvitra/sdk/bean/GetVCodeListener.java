package com.zenvitra.sdk.bean;

import android.graphics.drawable.BitmapDrawable;

public interface GetVCodeListener {
	public void onGetVCodeResult(BitmapDrawable d, String keyid);
}

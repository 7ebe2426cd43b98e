/*
 * Callback receiving the server time returned after a game profile update.
 */
package com.zenvitra.sdk.bean;

public interface UpdateGameInfoListener {
	public void onUpdateGameInfoResult(String time);
}

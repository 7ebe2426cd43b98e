/*
 * Plain holder for one recently played game's fields, with no behaviour of its own.
 */
package com.branetec.bean;

public final class LastGame {
	public String name;
	public String gameId;
	public String gameUrl;
	public String iconUrl;
	public int glType;
	public String description;
	public String screen;
	public String recordTime;
}

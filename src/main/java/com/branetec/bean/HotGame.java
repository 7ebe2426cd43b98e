package com.branetec.bean;

public final class HotGame {
	public String gameName;
	public String gameId;
	public String gameUrl;
	public String iconUrl;
	public int version;
	public String description;
	public String screen;
}

package com.branetec.bean;

public final class GameInfo {
    public String gameId;
    public String name;
    public String logoUrl;
    public int fpCount;
    public int rpCount;
    public String briefDesc;
    public String playUrl;
    public String screen;
    public String gameDetailUrl;
    public int glType;
}

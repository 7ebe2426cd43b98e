package com.branetec.bean;

public final class GameCategory {
    public String type;
    public String name;
    public String cUrl;
    public String playUrl;
    public int iconRes;
}

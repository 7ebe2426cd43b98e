package com.branetec.bean;

public final class BannerItem {
    public int type;
    public String gameId;
    public String url;
    public String pictureUrl;
    public ActivityInfo activityInfo;
}

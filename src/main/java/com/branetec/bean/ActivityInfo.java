package com.branetec.bean;

public final class ActivityInfo {
    public GameItem2 item = null;
}

package com.branetec.bean;

public interface ScrollCallback {
    public abstract void onScrolled();
}

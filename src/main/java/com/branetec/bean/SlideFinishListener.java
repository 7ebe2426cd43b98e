package com.branetec.bean;

public interface SlideFinishListener {
    public abstract void onSlideFinish();

    public abstract void onScrollFinish();
}

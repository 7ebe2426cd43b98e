package com.branetec.bean;

public interface ShareActions {
    public abstract void onShareFriend();

    public abstract void onShareQuan();
}

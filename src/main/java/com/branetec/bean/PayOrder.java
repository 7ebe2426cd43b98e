package com.branetec.bean;

public final class PayOrder {
    public String orderId;
    public String productId;
    public String productName;
    public String notifyUrl;
    public String userId;
    public String userName;
    public String userNick;
    public String serverId;
    public String amount;
    public String ext;
}

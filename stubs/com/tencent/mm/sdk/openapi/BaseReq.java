// Stand-in for WeChat's old-SDK com.tencent.mm.sdk.openapi.BaseReq.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public String transaction;
}

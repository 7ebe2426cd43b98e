// Stand-in for WeChat's old-SDK com.tencent.mm.sdk.openapi.IWXAPI.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}

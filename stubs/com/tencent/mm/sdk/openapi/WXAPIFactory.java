// Stand-in for WeChat's old-SDK com.tencent.mm.sdk.openapi.WXAPIFactory: the API keeps the last request sent,
// so it can be read back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static BaseReq lastSent;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastSent = req;
                return true;
            }
        };
    }
}

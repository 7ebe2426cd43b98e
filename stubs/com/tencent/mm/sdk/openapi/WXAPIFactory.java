// Stand-in for WeChat's old-SDK com.tencent.mm.sdk.openapi.WXAPIFactory: the API records the registered app id and
// keeps the last request sent, so it can be read back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static String registeredAppId;
    public static BaseReq lastSent;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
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

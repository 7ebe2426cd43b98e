// Stand-in for QQ Connect's com.tencent.tauth.Tencent (sign-in is not rebuilt): login completes with the account
// that a test or a run set through setSignedInAccount, and cancels when none is set.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static String signedInOpenId;
    private static String signedInAccessToken;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Stand-in only: the QQ account that the next logins return; null clears it. */
    public static void setSignedInAccount(String openid, String accessToken) {
        signedInOpenId = openid;
        signedInAccessToken = openid == null ? null : accessToken;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (signedInOpenId == null) {
            listener.onCancel();
            return 0;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0).put("openid", signedInOpenId).put("access_token", signedInAccessToken)
                    .put("expires_in", "7776000");
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return -1;
        }
        listener.onComplete(json);
        return 0;
    }
}

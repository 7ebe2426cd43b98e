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

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Stand-in only: the QQ account that the next logins return; null clears it. */
    public static void setSignedInAccount(String openid, String accessToken) {
        signedInOpenId = openid;
        signedInAccessToken = accessToken;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (signedInOpenId == null) {
            listener.onCancel();
            return 0;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("openid", signedInOpenId).put("access_token", signedInAccessToken);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        listener.onComplete(json);
        return 0;
    }
}

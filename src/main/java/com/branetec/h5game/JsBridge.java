/*
 * Exposed to the X5 page as a JavaScript interface. Both calls only store data on X5GameActivity
 * and post a message to its X5Handler, which does the UI work.
 */
package com.branetec.h5game;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.branetec.bean.AppConfig;
import com.branetec.bean.Logger;
import com.branetec.bean.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public final class JsBridge {
  final X5GameActivity activity;
  
  public JsBridge(X5GameActivity activity) {
    this.activity = activity;
  }
  
  @JavascriptInterface
  public final void JAPI_Login() {
    Logger.log("收到网页登陆请求");
    Log.e("X%GameActivity", "login js");
    // When logged in, the session fields are serialized into loginResultJson, and message 11
    // passes it to the page's login_callback. Otherwise prepareLogin runs and message 12 opens
    // LoginActivity.
    if (AppConfig.isLoggedIn) {
      Map map = new HashMap();
      map.put("code", "200");
      map.put("uid", AppConfig.uid);
      map.put("token", AppConfig.token);
      map.put("openid", AppConfig.openId);
      map.put("third_token", AppConfig.thirdToken);
      map.put("login_type", AppConfig.loginType);
      this.activity.loginResultJson = NetworkUtil.toJson(map);
      this.activity.handler.sendEmptyMessage(11);
    } else {
      X5GameActivity.prepareLogin(this.activity);
      this.activity.handler.sendEmptyMessage(12);
    }
  }
  
  @JavascriptInterface
  public final void JAPI_Pay(String data) {
    Logger.log("收到网页支付请求 data = " + data);
    this.activity.payOrder = JsApiBridge.toPayOrder(data);
    this.activity.payData = data;
    this.activity.handler.sendEmptyMessage(13);
  }
}

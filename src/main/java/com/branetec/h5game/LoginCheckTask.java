/*
 * Runnable that checks the saved uid and token with the server synchronously inside run. It
 * reports to WelecomeActivity's handler: message 1 when the response code is "200", and message 2
 * otherwise. On success it refreshes AppConfig's uid, token and isLoggedIn, plus LoginActivity's
 * nickname and image URL. It also saves uid and token in the uInfo store.
 */
package com.branetec.h5game;

import android.util.Log;

import com.branetec.bean.AppConfig;
import com.branetec.bean.Logger;
import com.branetec.bean.NetworkUtil;

import org.json.JSONObject;

final class LoginCheckTask implements Runnable {
  final WelecomeActivity activity;
  
  LoginCheckTask(WelecomeActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    String url = AppConfig.baseUrl + AppConfig.uid + "&token=" + AppConfig.token + "&spid=0";
    // the token is masked before anything is written to the log
    String loggedUrl = AppConfig.baseUrl + AppConfig.uid + "&token=***&spid=0";
    Log.e(this.activity.tag, "url=" + loggedUrl);
    Logger.log(this.activity.tag + "  url=" + loggedUrl);
    String data = NetworkUtil.readResponse(NetworkUtil.getRequest(url));
    // The response body is masked the same way: any "token":"value" pair is logged as
    // "token":"***".
    String loggedData = data == null ? null : data.replaceAll("\"token\"\\s*:\\s*\"[^\"]*\"", "\"token\":\"***\"");
    Log.e(this.activity.tag, "data=" + loggedData);
    Logger.log(this.activity.tag + "  data=" + loggedData);
    if (data != null) {
      try {
        JSONObject object = new JSONObject(data);
        if (object.getString("code").equals("200")) {
          JSONObject dataObject = object.getJSONObject("data");
          AppConfig.uid = dataObject.getString("uid");
          AppConfig.token = dataObject.getString("token");
          LoginActivity.nickname = dataObject.getString("nick");
          LoginActivity.imgUrl = dataObject.getString("img");
          this.activity.userStore.save("uid", AppConfig.uid, "uInfo");
          this.activity.userStore.save("token", AppConfig.token, "uInfo");
          AppConfig.isLoggedIn = true;
          this.activity.handler.sendEmptyMessage(1);
          return;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Reached on a null body, a non-200 code, or any parse error such as a missing data field or
    // key.
    AppConfig.isLoggedIn = false;
    this.activity.handler.sendEmptyMessage(2);
  }
}

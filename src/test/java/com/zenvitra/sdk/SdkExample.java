package com.zenvitra.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;
import java.io.File;
import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.ResourceUtil;
import com.zenvitra.sdk.main.ZenviTraSDKCommon;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.server.StubServer;

/**
 * README example: the SDK against the gateway stand-in. initSDK, register an account on the register
 * screen, switch account, doLogin with it on the login screen, doPay; prints the callbacks.
 * Run: mvn -q test -Dtest=SdkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
  final List<String> callbacks = new CopyOnWriteArrayList<>();

  @Test
  public void run() throws Exception {
    StubServer server = StubServer.start(new File("stubs/portal-data.json"));
    try {
      Activity game = Robolectric.buildActivity(Activity.class).setup().get();
      ZenviTraSDKCommon sdk = ZenviTraSDKCommon.getInstance();
      ZenviTraSDKCommon.UserActionResultListener login = new ZenviTraSDKCommon.UserActionResultListener() {
        public void onActionSuccess(String uid, String unick, String token) {
          print("onActionSuccess uid=" + uid + " nick=" + unick + " token=" + token);
        }

        public void onActionFailed() {
          print("onActionFailed");
        }
      };
      sdk.initSDK(game, "demo_appkey", ZenviTraSDKCommon.SCREEN_ORIENTATION_LANDSCAPE, ZenviTraSDKCommon.MODE_NORMAL);
      System.out.println("initSDK: dev_id=" + ConstValue.IMEI + " dev_type=" + ConstValue.DEV_TYPE);

      String account = "demo" + System.currentTimeMillis() % 100000 + "@mail.com";
      sdk.doLogin(game, login);
      Activity loginScreen = started();
      click(loginScreen, "register_login");
      Activity register = started();
      ((TabHost) find(register, "tabhost")).setCurrentTab(1);
      waitUntil(() -> find(register, "img_vcode_email").getBackground() != null);
      type(register, "edit_register_account_email", account);
      type(register, "edit_register_password_email", "demo123");
      type(register, "edit_register_checkpassword_email", "demo123");
      type(register, "edit_register_vcode_email", server.gate.lastCaptcha);
      System.out.println("register " + account + " with captcha " + server.gate.lastCaptcha);
      click(register, "commit_register");
      waitUntil(() -> callbacks.size() == 1);

      sdk.doSwitchAccount(game);
      System.out.println("doSwitchAccount");
      sdk.doLogin(game, login);
      loginScreen = started();
      type(loginScreen, "edit_login_account", account);
      type(loginScreen, "edit_login_password", "demo123");
      System.out.println("login " + account + " (sent after 4 s)");
      click(loginScreen, "commit_login");
      waitUntil(() -> callbacks.size() == 2);

      sdk.doPay(game, "cp_order_1", "gold100", "100金币", "http://cp.example/notify", "cp_uid", "cp_name",
          "cp_nick", "s1", "600", "", new ZenviTraSDKCommon.UserPayResultListener() {
            public void onPaySuccess() {
              print("onPaySuccess");
            }

            public void onPayFailed() {
              print("onPayFailed");
            }
          });
      Activity pay = started();
      System.out.println("payment screen: " + pay.getClass().getSimpleName() + ", choose Alipay");
      click(pay, "payment_type_alipay");
      long end = System.currentTimeMillis() + 10000;
      while (callbacks.size() == 2 && System.currentTimeMillis() < end) idle(100);
      if (callbacks.size() == 2) {
        click(pay, "payment_back");
        System.out.println("no pay callback, payment screen closed unpaid");
      }
      sdk.doLogout();
      System.out.println("doLogout");
      idle(500);
    } finally {
      server.stop();
    }
  }

  void print(String s) {
    System.out.println("callback: " + s);
    callbacks.add(s);
  }

  static Activity started() {
    Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    try {
      return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
          .setup().get();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  static android.view.View find(Activity a, String id) {
    return a.findViewById(ResourceUtil.getId(a, id));
  }

  static void type(Activity a, String id, String text) {
    ((EditText) find(a, id)).setText(text);
  }

  static void click(Activity a, String id) {
    find(a, id).performClick();
    idle(0);
  }

  static void idle(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void waitUntil(BooleanSupplier c) {
    long end = System.currentTimeMillis() + 20000;
    while (!c.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new IllegalStateException("timed out");
      idle(50);
    }
  }
}

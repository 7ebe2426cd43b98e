package com.zenvitra.sdk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.branetec.h5game.R;
import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.GetEmulatorInfos;
import com.zenvitra.sdk.common.SdkTool;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.SdkGate;
import stub.server.StubServer;

/** The SDK's jobs against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
  static StubServer server;
  static SdkGate gate;
  static int seq;
  final List<String> calls = new CopyOnWriteArrayList<>();
  final ZenviTraSDKCommon.UserActionResultListener listener =
      new ZenviTraSDKCommon.UserActionResultListener() {
        public void onActionSuccess(String uid, String unick, String token) {
          calls.add("ok " + uid + " " + token);
        }

        public void onActionFailed() {
          calls.add("failed");
        }
      };
  Activity host;
  ZenviTraSDKCommon sdk;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StubServer.start(new File("stubs/portal-data.json"));
    gate = server.gate;
  }

  @After
  public void tearDown() {
    sdk.doLogout();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Before
  public void setUp() {
    ConstValue.UNAME = ConstValue.PWD = ConstValue.UID = ConstValue.TOKEN = "";
    ConstValue.UNICK = ConstValue.SERVER_TIME = ConstValue.SPID = "";
    gate.interval = 300;
    host = Robolectric.buildActivity(Activity.class).setup().get();
    sdk = ZenviTraSDKCommon.getInstance();
  }

  void init() {
    sdk.initSDK(host, "appkey1", ZenviTraSDKCommon.SCREEN_ORIENTATION_LANDSCAPE, ZenviTraSDKCommon.MODE_NORMAL);
  }

  static void waitUntil(String what, BooleanSupplier c) throws InterruptedException {
    long end = System.currentTimeMillis() + 20000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (c.getAsBoolean()) return;
      assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
      Thread.sleep(50);
    }
  }

  static String newAccount(String pwd) {
    String name = "user" + (++seq) + "." + System.nanoTime() % 100000 + "@mail.example.co.uk";
    gate.addAccount(name, SdkTool.MD5(pwd));
    return name;
  }

  static <T extends Activity> T started(Class<T> cls) {
    Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(cls.getName(), i.getComponent().getClassName());
    return Robolectric.buildActivity(cls, i).setup().get();
  }

  static String toast() {
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowToast.getTextOfLatestToast();
  }

  /** A stored account from an earlier login, logged in again by doLogin. */
  String loggedIn() throws InterruptedException {
    init();
    ConstValue.UNAME = newAccount("secret1");
    ConstValue.PWD = SdkTool.MD5("secret1");
    GetEmulatorInfos.saveUserInfos(host);
    ConstValue.UNAME = ConstValue.PWD = "";
    sdk.doLogin(host, listener);
    waitUntil("auto-login", () -> !calls.isEmpty());
    assertTrue(calls.get(0), calls.get(0).startsWith("ok "));
    assertTrue(gate.isLive(ConstValue.TOKEN));
    return ConstValue.TOKEN;
  }

  @Test
  public void initSdkFillsDeviceInfoAndShowsOfferedUpdate() throws Exception {
    gate.update = new String[] {"1", "2.0", "新版本上线", "http://dl.example/game.apk", "1024"};
    try {
      init();
      waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
    } finally {
      gate.update = null;
    }
    Dialog d = ShadowDialog.getLatestDialog();
    assertEquals("新版本上线", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
    assertEquals(View.VISIBLE, d.findViewById(R.id.dialog_negative).getVisibility());
    assertEquals("http://dl.example/game.apk", sdk.ver_appurl);
    assertFalse(ConstValue.IMEI.isEmpty());
    assertEquals("Phone", ConstValue.DEV_TYPE);
  }

  @Test
  public void incompleteUpdateReplyEndsTheCheckWithFailure() throws Exception {
    File reply = File.createTempFile("update", ".json");
    java.nio.file.Files.writeString(reply.toPath(), "{\"err_code\":\"1\",\"err_msg\":\"\",\"data\":{\"update\":\"1\"}}");
    server.files.put("/update.php", reply);
    try {
      init();
      waitUntil("update failure", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
    } finally {
      server.files.remove("/update.php");
    }
    assertEquals("检测更新失败,请检查网络重试",
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
  }

  @Test
  public void loginScreenAsksForCaptchaAfterWrongPassword() throws Exception {
    init();
    String name = newAccount("goodpass");
    sdk.doLogin(host, listener);
    ZenviTraSDKLoginActivity a = started(ZenviTraSDKLoginActivity.class);
    assertEquals(View.GONE, a.vcodePart.getVisibility());

    a.edit_account.setText(name);
    a.findViewById(R.id.commit_login).performClick();
    assertEquals("输入信息不全，请确认后重新登陆！", toast());

    a.edit_account.setText("user@mailcom");
    a.edit_password.setText("badpass");
    a.findViewById(R.id.commit_login).performClick();
    assertEquals("账号格式不正确，请输入邮箱或手机号！", toast());

    a.edit_account.setText(name);
    a.findViewById(R.id.commit_login).performClick();
    waitUntil("login failure", () -> calls.contains("failed"));
    assertEquals("登陆失败: 密码错误！", toast());
    assertEquals(View.VISIBLE, a.vcodePart.getVisibility());
    waitUntil("captcha", () -> !a.vcode_key.isEmpty());

    a.edit_password.setText("goodpass");
    a.edit_vcode.setText(gate.lastCaptcha);
    a.findViewById(R.id.commit_login).performClick();
    waitUntil("login", () -> calls.size() == 2);
    assertTrue(calls.get(1), calls.get(1).startsWith("ok "));
    assertTrue(a.isFinishing());
    assertEquals(name, ConstValue.UNAME);
    assertTrue(gate.isLive(ConstValue.TOKEN));
  }

  @Test
  public void storedAccountLogsInAfterFourSeconds() throws Exception {
    long t0 = System.currentTimeMillis();
    loggedIn();
    assertTrue(System.currentTimeMillis() - t0 >= 4000);
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void switchAccountButtonStopsAutoLoginAndOpensLoginScreen() throws Exception {
    init();
    ConstValue.UNAME = newAccount("secret1");
    ConstValue.PWD = SdkTool.MD5("secret1");
    GetEmulatorInfos.saveUserInfos(host);
    sdk.doLogin(host, listener);
    View button = sdk.changeAccount;
    Dialog tip = sdk.tip;
    sdk.doLogin(host, listener); // again while the first auto-login waits
    assertNull(button.getParent());
    assertFalse(tip.isShowing());
    sdk.changeAccount.performClick();
    ZenviTraSDKCommon.handler.sendEmptyMessage(6); // the auto-login timer fires as the button is tapped
    shadowOf(Looper.getMainLooper()).idle();
    started(ZenviTraSDKLoginActivity.class);
    Thread.sleep(4500);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(calls.toString(), calls.isEmpty());

    sdk.doLogin(host, listener);
    ZenviTraSDKCommon.handler.sendEmptyMessage(6); // the timer fires just before the tap
    sdk.changeAccount.performClick();
    waitUntil("auto-login", () -> !calls.isEmpty());
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void keepAliveRefreshesServerTime() throws Exception {
    gate.interval = 1;
    loggedIn();
    String t = ConstValue.SERVER_TIME;
    waitUntil("keep-alive", () -> !ConstValue.SERVER_TIME.equals(t));
    assertEquals(1000, ConstValue.KEEP_ALIVE_TIME);
  }

  @Test
  public void bindAndReportNeedTheSessionSetByDoSet() throws Exception {
    String token = loggedIn(), uid = ConstValue.UID;
    ZenviTraSDKCommon.doSet("1", "ddddddd");
    ZenviTraSDKCommon.doBind("a1", "s1", "u1", "n1", "k1", "5", "100", "9", "1000", "3", "x");
    Thread.sleep(1000);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(gate.gameData.stream().noneMatch(s -> s.contains("\"a1\"")));

    ZenviTraSDKCommon.doSet(uid, token);
    String t = ConstValue.SERVER_TIME;
    ZenviTraSDKCommon.doBind("a1", "s1", "u1", "n1", "k1", "5", "100", "9", "1000", "3", "x");
    waitUntil("bind", () -> !ConstValue.SERVER_TIME.equals(t));
    assertTrue(gate.gameData.contains("bind {\"aid\":\"a1\",\"g_sid\":\"s1\",\"g_uid\":\"u1\",\"g_uname\":\"n1\","
        + "\"g_unick\":\"k1\",\"g_ulvl\":\"5\",\"g_ucoin\":\"100\",\"g_uexp\":\"9\",\"g_uscore\":\"1000\","
        + "\"g_glvl\":\"3\",\"g_ext\":\"x\"}"));
    String t2 = ConstValue.SERVER_TIME;
    ZenviTraSDKCommon.doReport("a2", "", "", "", "", "6", "", "", "", "", "");
    waitUntil("report", () -> !ConstValue.SERVER_TIME.equals(t2));
    assertTrue(gate.gameData.contains("report {\"aid\":\"a2\",\"g_ulvl\":\"6\"}"));
  }

  @Test
  public void logoutDropsSessionAndFlushesStats() throws Exception {
    String token = loggedIn();
    sdk.doLogout();
    waitUntil("logout", () -> !gate.isLive(token));
    assertEquals("", ConstValue.TOKEN);
    waitUntil("quit stat", () -> gate.stats.stream().anyMatch(q -> q.get("data").contains("\"quit\"")));
  }

  @Test
  public void switchAccountForgetsStoredAccount() throws Exception {
    String token = loggedIn();
    sdk.doSwitchAccount(host);
    waitUntil("logout", () -> !gate.isLive(token));
    sdk.doLogin(host, listener);
    started(ZenviTraSDKLoginActivity.class);
  }

  @Test
  public void statsReportSendsQueuedEvents() throws Exception {
    init();
    ZenviTraSDKReport r = ZenviTraSDKReport.getInstance();
    r.reportEvent("level", 5);
    r.reportEvent("vip", true);
    r.reportEvent("login", "ignored");
    ConstValue.SPID = "ch7";
    r.reportDataToServer();
    waitUntil("stat", () -> gate.stats.stream().anyMatch(q -> q.get("data").contains("\"level\":\"5\"")));
    Map<String, String> q = gate.stats.get(gate.stats.size() - 1);
    assertTrue(q.get("data"), q.get("data").contains("\"vip\":\"true\"") && q.get("data").contains("\"run\":\"\""));
    assertFalse(q.get("data").contains("ignored"));
    assertEquals("ch7", q.get("spid"));
  }

  ZenviTraSDKRegisterActivity registerScreen() {
    init();
    sdk.doLogin(host, listener);
    started(ZenviTraSDKLoginActivity.class).findViewById(R.id.register_login).performClick();
    return started(ZenviTraSDKRegisterActivity.class);
  }

  @Test
  public void registerByPhoneWithSmsCodeEndsLoggedIn() throws Exception {
    ZenviTraSDKRegisterActivity a = registerScreen();
    String phone = "1380013" + (1000 + ++seq);
    a.edit_account_phone.setText(phone);
    a.findViewById(R.id.commit_register).performClick();
    assertEquals("输入信息不全，请确认后重新注册！", toast());

    a.get_vcode_phone.performClick();
    waitUntil("sms code", () -> !a.phone_vcode_key.isEmpty());
    assertEquals(4, a.phone_ltimes);
    a.edit_password_phone.setText("phonepass");
    a.edit_checkpassword_phone.setText("phonepass");
    a.edit_vcode_phone.setText(gate.outbox.get(phone));
    a.findViewById(R.id.commit_register).performClick();
    waitUntil("register", () -> !calls.isEmpty());
    assertTrue(calls.get(0), calls.get(0).startsWith("ok "));
    assertTrue(gate.isLive(ConstValue.TOKEN));
    assertTrue(a.isFinishing());
    assertEquals(2, GetEmulatorInfos.getLocalUserInfos(host));
    assertEquals(phone, ConstValue.UNAME);
  }

  @Test
  public void registerByEmailWithCaptchaEndsLoggedIn() throws Exception {
    ZenviTraSDKRegisterActivity a = registerScreen();
    ((android.widget.TabHost) a.findViewById(R.id.tabhost)).setCurrentTab(1);
    waitUntil("captcha", () -> !a.email_vcode_key.isEmpty());
    String key = a.email_vcode_key;
    a.edit_account_email.setText("new@mailcom");
    a.edit_password_email.setText("mailpass");
    a.edit_checkpassword_email.setText("mailpass");
    a.edit_vcode_email.setText(gate.lastCaptcha);
    a.findViewById(R.id.commit_register).performClick();
    assertEquals("账号不是正确的邮箱，请重新输入！", toast());
    waitUntil("new captcha", () -> !a.email_vcode_key.equals(key));
    a.edit_account_email.setText("new." + (++seq) + "@mail.example.co.uk");
    a.edit_vcode_email.setText(gate.lastCaptcha);
    a.findViewById(R.id.commit_register).performClick();
    waitUntil("register", () -> !calls.isEmpty());
    assertTrue(calls.get(0), calls.get(0).startsWith("ok "));
    assertTrue(gate.isLive(ConstValue.TOKEN));
  }

  @Test
  public void registerTakenNameFailsAndRefreshesCaptcha() throws Exception {
    ZenviTraSDKRegisterActivity a = registerScreen();
    ((android.widget.TabHost) a.findViewById(R.id.tabhost)).setCurrentTab(1);
    waitUntil("captcha", () -> !a.email_vcode_key.isEmpty());
    String key = a.email_vcode_key;
    a.edit_account_email.setText(newAccount("whatever"));
    a.edit_password_email.setText("mailpass");
    a.edit_checkpassword_email.setText("mailpass");
    a.edit_vcode_email.setText(gate.lastCaptcha);
    a.findViewById(R.id.commit_register).performClick();
    waitUntil("new captcha", () -> !a.email_vcode_key.equals(key));
    assertEquals("注册失败: 该账号已被注册！", toast());
    assertTrue(calls.isEmpty());
    assertFalse(a.isFinishing());
  }
}

package com.zenvitra.sdk.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;
import com.branetec.h5game.R;
import com.download.manager.DownLoadTask;
import com.download.manager.DownloadManagerPro;
import com.zenvitra.sdk.bean.UserLoginTask;
import com.zenvitra.sdk.common.ConstValue;
import com.zenvitra.sdk.common.SdkTool;
import com.zenvitra.sdk.providers.downloads.MyDownloadService;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import stub.server.SdkGate;
import stub.server.StubServer;

/** doPay through each channel against the gateway and billing stand-ins, and the self-update download. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
  static StubServer server;
  static SdkGate gate;
  final List<String> calls = new CopyOnWriteArrayList<>();
  final ZenviTraSDKCommon.UserPayResultListener payListener = new ZenviTraSDKCommon.UserPayResultListener() {
    public void onPaySuccess() {
      calls.add("paid");
    }

    public void onPayFailed() {
      calls.add("failed");
    }
  };
  Application app;
  Activity host;
  ZenviTraSDKCommon sdk;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StubServer.start(new File("stubs/portal-data.json"));
    gate = server.gate;
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Before
  public void setUp() {
    ConstValue.APP_KEY = "appkey1";
    ConstValue.UNAME = ConstValue.UID = ConstValue.TOKEN = ConstValue.SERVER_TIME = "";
    ConstValue.SCREEN_ORIENTATION = ZenviTraSDKCommon.SCREEN_ORIENTATION_PORTRAIT;
    app = RuntimeEnvironment.getApplication();
    host = Robolectric.buildActivity(Activity.class).setup().get();
    sdk = ZenviTraSDKCommon.getInstance();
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

  void login() throws InterruptedException {
    String name = "payer" + System.nanoTime() + "@mail.com";
    gate.addAccount(name, SdkTool.MD5("secret1"));
    UserLoginTask.newInstance().doRequest("login", name, "", SdkTool.MD5("secret1"), "", "", ConstValue.APP_KEY, "imei1",
        (code, msg, token, uid, nick, time, interval) -> {
          ConstValue.TOKEN = token;
          ConstValue.UID = uid;
          ConstValue.SERVER_TIME = time;
        });
    ConstValue.UNAME = name;
    waitUntil("login", () -> !ConstValue.TOKEN.isEmpty());
  }

  ZenviTraSDKPaymentActivity pay(String product, String amount) {
    sdk.doPay(host, "cp1", "p1", product, "http://cp.example/notify", "u1", "uname", "unick", "s1", amount, "ext",
        payListener);
    Intent i = shadowOf(app).getNextStartedActivity();
    return Robolectric.buildActivity(ZenviTraSDKPaymentActivity.class, i).setup().get();
  }

  /** The oid the payment screen logged for the last getoid reply. */
  static String lastOid() {
    String oid = null;
    for (ShadowLog.LogItem l : ShadowLog.getLogsForTag(ZenviTraSDKPaymentActivity.TAG)) {
      if (l.msg.contains(" oid = ")) oid = l.msg.substring(l.msg.indexOf(" oid = ") + 7);
    }
    return oid;
  }

  @Test
  public void paymentScreenShowsOrderAndEachDirectChannelEndsUnpaid() throws Exception {
    login();
    int[] channels = {R.id.payment_type_alipay, R.id.payment_type_unionpay_credit, R.id.payment_type_unionpay_debit,
        R.id.weixin_pay};
    for (int k = 0; k < channels.length; k++) {
      ZenviTraSDKPaymentActivity a = pay("金币100", "600");
      assertEquals(ConstValue.UNAME, ((TextView) a.findViewById(R.id.payment_account)).getText().toString());
      assertEquals("金币100", ((TextView) a.findViewById(R.id.payment_goods)).getText().toString());
      assertEquals("6.0 元", ((TextView) a.findViewById(R.id.payment_money)).getText().toString());
      a.findViewById(channels[k]).performClick();
      final int n = k + 1;
      waitUntil("pay result " + n, () -> calls.size() == n);
      assertEquals("failed", calls.get(k));
      assertEquals("NOTPAY", gate.orderState(lastOid()));
      assertTrue(a.isFinishing());
      assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
    }
  }

  @Test
  public void qrCodeChannelsShowCodeAndPollUntilPaid() throws Exception {
    login();
    ZenviTraSDKPaymentActivity ali = pay("钻石", "100");
    ali.findViewById(R.id.ali_two_dimension_code).performClick();
    waitUntil("alipay code", () -> ali.menuWindow != null && ali.menuWindow.isShowing());
    String aliOid = lastOid();
    ZenviTraSDKPaymentActivity wx = pay("钻石", "100");
    wx.findViewById(R.id.two_dimension_code).performClick();
    waitUntil("wechat code", () -> wx.menuWindow != null && wx.menuWindow.isShowing());
    String wxOid = lastOid();
    TextView text = (TextView) wx.menuWindow.getContentView().findViewById(R.id.textView1);
    assertEquals("请打开微信二维码扫描支付", text.getText().toString());
    BitmapDrawable qr = (BitmapDrawable) wx.menuWindow.getContentView().findViewById(R.id.two_dimension).getBackground();
    assertNotNull(qr.getBitmap());
    gate.markPaid(aliOid);
    gate.markPaid(wxOid);
    waitUntil("both paid", () -> calls.size() == 2);
    assertEquals("[paid, paid]", calls.toString());
    assertTrue(ali.isFinishing() && wx.isFinishing());
  }

  @Test
  public void backAndRefusedOrderEndInPayFailed() throws Exception {
    ZenviTraSDKPaymentActivity a = pay("金币", "100");
    a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    waitUntil("back", () -> calls.size() == 1);
    pay("金币", "100").findViewById(R.id.payment_back).performClick();
    waitUntil("back control", () -> calls.size() == 2);
    // not logged in: the gateway refuses the order
    pay("金币", "100").findViewById(R.id.payment_type_alipay).performClick();
    waitUntil("refused", () -> calls.size() == 3);
    assertEquals("[failed, failed, failed]", calls.toString());
    assertTrue(ShadowToast.showedToast("获取订单号失败: 登录已失效，请重新登录"));
  }

  @Test
  public void emptyProductNameOrAmountIsRefused() {
    sdk.doPay(host, "cp1", "p1", "", "", "u1", "n", "n", "s1", "100", "", payListener);
    assertEquals("请求失败,传入参数不完整!", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  /** Runs r where System.exit throws instead; returns the status it was called with, or null. */
  static Integer exitStatus(Runnable r) {
    final Integer[] status = {null};
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(Permission p) {
      }

      public void checkExit(int s) {
        status[0] = s;
        throw new SecurityException("exit " + s);
      }
    });
    try {
      r.run();
    } catch (SecurityException e) {
      // the exit the code asked for
    } finally {
      System.setSecurityManager(null);
    }
    return status[0];
  }

  static void enoughStorage() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
  }

  /** The app's own resource package, a real APK, served as the update. */
  File servedApk() throws Exception {
    enoughStorage();
    Properties p = new Properties();
    p.load(getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties"));
    File apk = new File(p.getProperty("android_resource_apk"));
    server.files.put("/up/game.apk", apk);
    return apk;
  }

  Dialog updateDialog(String type, String url, String size) throws InterruptedException {
    gate.update = new String[] {type, "2.0", "新版本", url, size};
    try {
      sdk.initSDK(host, "appkey1", ZenviTraSDKCommon.SCREEN_ORIENTATION_PORTRAIT, ZenviTraSDKCommon.MODE_NORMAL);
      waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
    } finally {
      gate.update = null;
    }
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void offeredUpdateDownloadsChecksAndOffersInstall() throws Exception {
    File apk = servedApk();
    Dialog d = updateDialog("1", "http://dl.example/up/game.apk", String.valueOf(apk.length()));
    d.findViewById(R.id.dialog_positive).performClick();
    Intent i = shadowOf(app).getNextStartedActivity();
    assertEquals(UpdateDownLoadActivity.class.getName(), i.getComponent().getClassName());
    ActivityController<UpdateDownLoadActivity> c = Robolectric.buildActivity(UpdateDownLoadActivity.class, i).setup();
    UpdateDownLoadActivity a = c.get();
    // the system runs the download service that DownloadManagerPro starts
    Robolectric.buildService(MyDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    waitUntil("install", () -> shadowOf(app).peekNextStartedActivity() != null);
    Intent install = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    File saved = new File(install.getData().getPath());
    assertTrue(saved.getPath().endsWith("ZenviTraSDK/download/com.branetec.h5game_2.0.apk"));
    assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(saved.toPath()));
    waitUntil("100%", () -> "100%".equals(((TextView) a.findViewById(R.id.download_progrss)).getText().toString()));
    c.pause().resume();
    assertEquals("下载完成是否安装?",
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
    assertEquals(Integer.valueOf(0), exitStatus(() -> c.destroy()));
  }

  @Test
  public void reopenedUpdateResumesItsUnfinishedDownload() throws Exception {
    File apk = servedApk();
    String url = "http://dl.example/up/game.apk", size = String.valueOf(apk.length());
    DownloadManagerPro earlier = new DownloadManagerPro(app, "/ZenviTraSDK/download");
    DownLoadTask t = earlier.addDownloadTask_Task("新版本", "2.0", "", url, size);
    earlier.pauseDownload(t.downid);
    earlier.exit();
    Intent i = new Intent(app, UpdateDownLoadActivity.class).putExtra("downloadUrl", url).putExtra("size", size)
        .putExtra("saveDir", "/ZenviTraSDK/download").putExtra("gameName", "新版本").putExtra("version", "2.0");
    UpdateDownLoadActivity a = Robolectric.buildActivity(UpdateDownLoadActivity.class, i).setup().get();
    assertEquals(t.downid, a.task.downid);
    Robolectric.buildService(MyDownloadService.class).create().startCommand(0, 1);
    waitUntil("install", () -> shadowOf(app).peekNextStartedActivity() != null);
    assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    assertEquals(1, a.downloadManager.getAllDownLoadNum());
  }

  @Test
  public void forcedUpdateCancelExits() throws Exception {
    Dialog d = updateDialog("2", "http://dl.example/up/game.apk", "1000");
    assertEquals(Integer.valueOf(0), exitStatus(() -> d.findViewById(R.id.dialog_negative).performClick()));
  }

  @Test
  public void failedDownloadIsReportedAndForgotten() throws Exception {
    enoughStorage();
    Intent i = new Intent(app, UpdateDownLoadActivity.class).putExtra("downloadUrl", "http://dl.example/up/missing.apk")
        .putExtra("size", "1000").putExtra("version", "2.0");
    UpdateDownLoadActivity a = Robolectric.buildActivity(UpdateDownLoadActivity.class, i).setup().get();
    Robolectric.buildService(MyDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    waitUntil("failure dialog", () -> ShadowDialog.getLatestDialog() != null);
    assertEquals("下载失败",
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
    assertNull(a.task);
    assertEquals(0, a.downloadManager.getAllDownLoadNum());
  }

  @Test
  public void updateNeedsRoomForItsSize() {
    Intent i = new Intent(app, UpdateDownLoadActivity.class).putExtra("downloadUrl", "http://dl.example/up/big.apk")
        .putExtra("size", String.valueOf(Long.MAX_VALUE / 2)).putExtra("version", "3.0");
    UpdateDownLoadActivity a = Robolectric.buildActivity(UpdateDownLoadActivity.class, i).setup().get();
    assertEquals("手机存储空间不足，请先清理",
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
    assertNull(a.task);
  }
}

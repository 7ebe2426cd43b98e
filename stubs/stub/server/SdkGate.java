/*
 * Stand-in for the SDK's gateway hosts api.sdkgate.example and api.sdk-host.example (see StubServer):
 * accounts, sessions, image captchas, SMS codes, orders and stats kept in memory. Signs are checked
 * with the shared key. It never pays an order: only a test's own markPaid(oid) does.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

public class SdkGate {
  static final String KEY = "zenvitra_sdk_20150601"; // ConstValue.SDK_PRIVATE_KEY
  static final String[] OID_FIELDS = {"act", "pay_type", "cp_appkey", "cp_oid", "product_id",
      "product_name", "notify_url", "user_id", "user_token", "cp_uid", "cp_uname", "cp_unick",
      "cp_svrid", "amount", "ext"};

  /** Keep-alive period handed out at login, in seconds. */
  public volatile int interval = 300;
  /** Update offered by update.php: {update "1"|"2", ver, des, url, size}; null = none. */
  public volatile String[] update;
  /** SMS "sent": phone -> last code. */
  public final Map<String, String> outbox = new ConcurrentHashMap<>();
  /** Code drawn on the last captcha image. */
  public volatile String lastCaptcha;
  /** What UserStat.php got (its query), and what bind/report got ("act data"). */
  public final List<Map<String, String>> stats = new CopyOnWriteArrayList<>();
  public final List<String> gameData = new CopyOnWriteArrayList<>();

  final Map<String, String[]> users = new ConcurrentHashMap<>(); // name -> {md5pwd, uid, nick}
  final Set<String> needCode = ConcurrentHashMap.newKeySet();
  final Map<String, String[]> sessions = new ConcurrentHashMap<>(); // token -> {name, uid}
  final Map<String, Set<String>> times = new ConcurrentHashMap<>(); // token -> times issued
  final Map<String, String[]> codes = new ConcurrentHashMap<>(); // vkey -> {code, phone or null}
  final Map<String, Integer> smsLeft = new ConcurrentHashMap<>();
  final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
  private final AtomicLong clock = new AtomicLong(System.currentTimeMillis() / 1000);
  private final AtomicLong uids = new AtomicLong(10000);
  private final Random random = new Random();

  /** Adds an account (password as its MD5) and returns its uid. */
  public String addAccount(String name, String md5pwd) {
    String uid = String.valueOf(uids.incrementAndGet());
    users.put(name, new String[] {md5pwd.toLowerCase(), uid, name});
    return uid;
  }

  public boolean isLive(String token) {
    return sessions.containsKey(token);
  }

  public String orderState(String oid) {
    Map<String, String> o = orders.get(oid);
    return o == null ? null : o.get("trad_state");
  }

  /** A test's own call: the order counts as paid. */
  public void markPaid(String oid) {
    orders.get(oid).put("trad_state", "SUCCESS");
  }

  void handle(HttpExchange ex) throws IOException {
    Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
    if ("POST".equals(ex.getRequestMethod())) {
      q.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
    }
    String path = ex.getRequestURI().getPath(), reply;
    if (path.endsWith("/UserGate.php")) reply = userGate(q);
    else if (path.endsWith("/update.php")) reply = update(q);
    else if (path.endsWith("/UserStat.php")) reply = stat(q);
    else if (path.endsWith("/QuerySyncOrder.php")) reply = query(q);
    else {
      StubServer.reply(ex, 404, "text/plain", new byte[0]);
      return;
    }
    StubServer.reply(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
  }

  private String userGate(Map<String, String> q) throws IOException {
    String act = q.get("act"), appTail = q.get("cp_appkey") + KEY;
    switch (act) {
      case "vcode": {
        if (!signed(q, appTail, "act", "cp_appkey")) return err("1001", "签名校验失败");
        String code = String.format("%04d", random.nextInt(10000));
        lastCaptcha = code;
        String vkey = newKey();
        codes.put(vkey, new String[] {code, null});
        return json("err_code", "1", "err_msg", "", "vkey", vkey, "img", hex(png(code)));
      }
      case "reg_sms": {
        String phone = q.get("phone");
        if (!signed(q, appTail, "act", "cp_appkey", "phone")) return err("1001", "签名校验失败");
        if (users.containsKey(phone)) return err("2021", "该账号已被注册");
        int left = smsLeft.getOrDefault(phone, 5);
        if (left == 0) return err("2041", "今日短信发送次数已用完");
        smsLeft.put(phone, left - 1);
        String code = String.format("%06d", random.nextInt(1000000)), vkey = newKey();
        codes.put(vkey, new String[] {code, phone});
        outbox.put(phone, code);
        return json("err_code", "1", "err_msg", "", "vkey", vkey, "ltimes", String.valueOf(left - 1));
      }
      case "login":
      case "registry": {
        boolean reg = act.equals("registry"), withCode = reg || !q.get("vcode").isEmpty();
        List<String> keys = new ArrayList<>(List.of("act", "cp_appkey", "dev_id", "?spid", "user_name", "user_pwd"));
        if (withCode) keys.addAll(List.of("vcode", "vkey"));
        if (!signed(q, appTail, keys.toArray(new String[0]))) return err("1001", "签名校验失败");
        String name = q.get("user_name"), pwd = q.get("user_pwd").toLowerCase();
        if (name.isEmpty() || pwd.isEmpty()) return err("3002", "参数不完整");
        if (reg) {
          String[] c = codes.get(q.get("vkey"));
          if (c == null || !c[0].equals(q.get("vcode")) || (c[1] != null && !c[1].equals(name))) {
            if (c != null && c[1] == null) codes.remove(q.get("vkey"));
            return err("2022", "验证码错误");
          }
          codes.remove(q.get("vkey"));
          if (users.containsKey(name)) return err("2021", "该账号已被注册");
          addAccount(name, pwd);
        }
        String[] u = users.get(name);
        if (u == null) return err("2001", "账号不存在");
        if (!reg && needCode.contains(name)) {
          String[] c = codes.remove(q.get("vkey"));
          if (c == null || !c[0].equals(q.get("vcode"))) return err("2012", "请输入正确的验证码");
        }
        if (!u[0].equals(pwd)) {
          needCode.add(name);
          return err("2011", "密码错误");
        }
        needCode.remove(name);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new String[] {name, u[1]});
        times.put(token, ConcurrentHashMap.newKeySet());
        return json("err_code", "1", "err_msg", reg ? "注册成功" : "登录成功", "user_token", token,
            "user_id", u[1], "user_nick", u[2], "time", newTime(token), "interval", String.valueOf(interval));
      }
      case "logout":
      case "alive":
      case "bind":
      case "report":
      case "getoid":
        return session(act, q);
      default:
        return err("1002", "未知请求");
    }
  }

  /** Requests that need a live token, signed with a time issued to it. */
  private String session(String act, Map<String, String> q) throws IOException {
    String token = q.getOrDefault("user_token", "");
    boolean game = act.equals("bind") || act.equals("report");
    String[] keys = act.equals("getoid") ? OID_FIELDS
        : game ? new String[] {"act", "cp_appkey", "data", "user_token"}
        : new String[] {"act", "cp_appkey", "user_token"};
    if (!isLive(token)) return err("2031", "登录已失效，请重新登录");
    if (!signedBySession(q, token, act.equals("getoid"), keys)) return err("1001", "签名校验失败");
    switch (act) {
      case "logout":
        sessions.remove(token);
        times.remove(token);
        return json("err_code", "1", "err_msg", "");
      case "getoid":
        return order(q, sessions.get(token)[1]);
      default:
        if (game) gameData.add(act + " " + q.get("data"));
        return json("err_code", "1", "err_msg", "", "time", newTime(token));
    }
  }

  private String order(Map<String, String> q, String uid) throws IOException {
    String type = q.getOrDefault("pay_type", ""), amount = q.getOrDefault("amount", "");
    if (type.isEmpty() || !amount.matches("\\d+") || q.getOrDefault("product_name", "").isEmpty()) {
      return err("3002", "参数不完整");
    }
    String oid = "O" + clock.incrementAndGet() + random.nextInt(1000);
    Map<String, String> o = new HashMap<>(q);
    o.remove("sign");
    o.put("uid", uid);
    o.put("trad_state", "NOTPAY");
    orders.put(oid, o);
    String biz = type.equals("102") || type.equals("105") ? hex(png(oid.substring(1, 5)))
        : type.equals("104") ? "oid=" + oid + "&amount=" + amount : "";
    return json("err_code", "1", "err_msg", "", "oid", oid, "biz_data", biz);
  }

  private String query(Map<String, String> q) {
    String token = q.getOrDefault("user_token", "");
    if (!isLive(token)) return err("2031", "登录已失效，请重新登录");
    if (!signedBySession(q, token, true, "act", "cp_appkey", "order_id", "user_token")) {
      return err("1001", "签名校验失败");
    }
    Map<String, String> o = orders.get(q.getOrDefault("order_id", ""));
    if (o == null || !o.get("uid").equals(sessions.get(token)[1])) return err("3001", "订单不存在");
    String state = o.get("trad_state");
    return state.equals("SUCCESS")
        ? json("err_code", "1", "err_msg", "", "trad_state", state, "pay_type", o.get("pay_type"),
            "product_name", o.get("product_name"))
        : json("err_code", "1", "err_msg", "", "trad_state", state);
  }

  private String update(Map<String, String> q) {
    if (!signed(q, KEY, "act", "appver", "cp_appkey", "dev_id", "dev_type", "os", "sdkver", "?spid", "time")) {
      return err("1001", "签名校验失败");
    }
    String[] u = update;
    String data = u == null ? json("update", "0")
        : json("update", u[0], "ver", u[1], "des", u[2], "url", u[3], "size", u[4]);
    return "{\"err_code\":\"1\",\"err_msg\":\"\",\"data\":" + data + "}";
  }

  private String stat(Map<String, String> q) {
    String tail = q.get("cp_appkey") + KEY;
    if (!signed(q, tail, "act", "cp_appkey", "data", "dev_id", "dev_type", "os", "?spid", "?user_id")) {
      return err("1001", "签名校验失败");
    }
    stats.add(q);
    return json("err_code", "1", "err_msg", "");
  }

  private String newTime(String token) {
    String t = String.valueOf(clock.incrementAndGet());
    times.get(token).add(t);
    return t;
  }

  private boolean signedBySession(Map<String, String> q, String token, boolean skipEmpty, String... keys) {
    String[] k = keys.clone();
    if (skipEmpty) for (int i = 0; i < k.length; i++) k[i] = "?" + k[i];
    for (String t : times.getOrDefault(token, Set.of())) if (signed(q, t + KEY, k)) return true;
    return false;
  }

  /** sign = MD5(values of keys joined "#", then "#" + tail); a "?key" is left out when empty. */
  private static boolean signed(Map<String, String> q, String tail, String... keys) {
    StringBuilder sb = new StringBuilder();
    for (String k : keys) {
      String v = q.getOrDefault(k.replace("?", ""), "");
      if (!(k.startsWith("?") && v.isEmpty())) sb.append(v).append('#');
    }
    return md5(sb + tail).equalsIgnoreCase(q.getOrDefault("sign", ""));
  }

  static String md5(String s) {
    try {
      StringBuilder sb = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
        sb.append(String.format("%02x", b & 0xff));
      }
      return sb.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private String newKey() {
    return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
  }

  /** The digits drawn as seven-segment figures, as a PNG. */
  static byte[] png(String digits) throws IOException {
    int[] seg = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
    int[][] box = {{1, 0, 4, 1}, {5, 1, 1, 4}, {5, 6, 1, 4}, {1, 10, 4, 1}, {0, 6, 1, 4}, {0, 1, 1, 4}, {1, 5, 4, 1}};
    BufferedImage img = new BufferedImage(8 * digits.length() * 2 + 4, 26, BufferedImage.TYPE_INT_RGB);
    java.awt.Graphics2D g = img.createGraphics();
    g.setColor(java.awt.Color.WHITE);
    g.fillRect(0, 0, img.getWidth(), img.getHeight());
    g.setColor(java.awt.Color.BLACK);
    for (int i = 0; i < digits.length(); i++) {
      int m = seg[digits.charAt(i) - '0'];
      for (int s = 0; s < 7; s++) {
        if ((m >> s & 1) != 0) g.fillRect(4 + 16 * i + 2 * box[s][0], 2 + 2 * box[s][1], 2 * box[s][2], 2 * box[s][3]);
      }
    }
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }

  static String hex(byte[] b) {
    StringBuilder sb = new StringBuilder();
    for (byte x : b) sb.append(String.format("%02x", x & 0xff));
    return sb.toString();
  }

  private static Map<String, String> parse(String s) {
    Map<String, String> m = new HashMap<>();
    if (s == null) return m;
    for (String kv : s.split("&")) {
      int i = kv.indexOf('=');
      if (i > 0) {
        m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
      }
    }
    return m;
  }

  private static String err(String code, String msg) {
    return json("err_code", code, "err_msg", msg);
  }

  static String json(String... kv) {
    StringBuilder sb = new StringBuilder("{");
    for (int i = 0; i < kv.length; i += 2) {
      if (i > 0) sb.append(',');
      sb.append('"').append(kv[i]).append("\":\"")
          .append(kv[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
    }
    return sb.append('}').toString();
  }
}

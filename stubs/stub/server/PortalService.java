/*
 * Stand-in for the game portal (see StubServer): answers from the data file it is given
 * (stubs/portal-data.json): home page data, a category's list by key, the ranking, a search,
 * the check of a saved uid+token and the portal user for a QQ openid+access token.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortalService {
  private final JSONObject data;

  PortalService(File data) throws IOException {
    try {
      this.data = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
    } catch (JSONException e) {
      throw new IOException(e);
    }
  }

  void handle(HttpExchange ex) throws IOException {
    Map<String, String> q = query(ex.getRequestURI().getRawQuery());
    Object body;
    try {
      switch (ex.getRequestURI().getPath()) {
        case "/game/home": body = home(); break;
        case "/game/list": body = games(g -> has(g.optJSONArray("keys"), q.get("key"))); break;
        case "/game/rank": body = byIds("ranking"); break;
        case "/game/search":
          String kw = q.getOrDefault("keyword", "");
          body = games(g -> !kw.isEmpty() && g.optString("name").contains(kw));
          break;
        case "/user/check": body = user("uid", q.get("uid"), "token", q.get("token")); break;
        case "/user/qq": body = user("openid", q.get("openid"), "access_token", q.get("access_token")); break;
        default: StubServer.reply(ex, 404, "text/plain", new byte[0]); return;
      }
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
    StubServer.reply(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
  }

  private JSONObject home() throws JSONException {
    JSONArray banners = new JSONArray();
    JSONArray src = data.getJSONArray("banners");
    for (int i = 0; i < src.length(); i++) {
      JSONObject b = new JSONObject(src.getJSONObject(i).toString());
      JSONObject game = game(b.optString("game_id"));
      if (game != null) b.put("activity_info", new JSONObject().put("game_info", game));
      banners.put(b);
    }
    JSONObject result = new JSONObject()
        .put("banner_list", banners)
        .put("hot_game_info_list", byIds("hot"))
        .put("page_menu_info_list", data.getJSONArray("categories"))
        .put("page_tag_info_list", data.getJSONArray("tags"))
        .put("quality_game_info_list", byIds("quality"))
        .put("all_game_info_list", games(g -> true))
        .put("hot_search_info_list", byIds("hot_search"));
    return new JSONObject().put("code", "200").put("result", result);
  }

  // {"code":"200","data":{uid,nick,img,token}} for the user whose two fields match, else code 401
  private JSONObject user(String k1, String v1, String k2, String v2) throws JSONException {
    JSONArray users = data.getJSONArray("users");
    for (int i = 0; i < users.length(); i++) {
      JSONObject u = users.getJSONObject(i);
      if (v1 != null && v1.equals(u.optString(k1)) && v2 != null && v2.equals(u.optString(k2))) {
        JSONObject d = new JSONObject().put("uid", u.getString("uid")).put("nick", u.getString("nick"))
            .put("img", u.getString("img")).put("token", u.getString("token"));
        return new JSONObject().put("code", "200").put("data", d);
      }
    }
    return new JSONObject().put("code", "401").put("msg", "no such user");
  }

  interface Match { boolean test(JSONObject game); }

  private JSONArray games(Match m) throws JSONException {
    JSONArray all = data.getJSONArray("games"), out = new JSONArray();
    for (int i = 0; i < all.length(); i++) {
      if (m.test(all.getJSONObject(i))) out.put(plain(all.getJSONObject(i)));
    }
    return out;
  }

  private JSONArray byIds(String list) throws JSONException {
    JSONArray ids = data.getJSONArray(list), out = new JSONArray();
    for (int i = 0; i < ids.length(); i++) {
      JSONObject g = game(ids.getString(i));
      if (g != null) out.put(g);
    }
    return out;
  }

  private JSONObject game(String id) throws JSONException {
    JSONArray all = data.getJSONArray("games");
    for (int i = 0; i < all.length(); i++) {
      if (all.getJSONObject(i).getString("game_id").equals(id)) return plain(all.getJSONObject(i));
    }
    return null;
  }

  // the game as the portal sends it: without the data file's "keys"
  private static JSONObject plain(JSONObject g) throws JSONException {
    JSONObject c = new JSONObject(g.toString());
    c.remove("keys");
    return c;
  }

  private static boolean has(JSONArray a, String v) {
    for (int i = 0; a != null && i < a.length(); i++) if (a.optString(i).equals(v)) return true;
    return false;
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> m = new HashMap<>();
    if (raw == null) return m;
    for (String p : raw.split("&")) {
      int i = p.indexOf('=');
      if (i > 0) m.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
    }
    return m;
  }
}

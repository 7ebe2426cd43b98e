/*
 * Loads the home, rank, recommend and featured game lists and reports progress to one
 * LoadCallback. The home, rank and recommend loads first tell the listener whether cached JSON
 * exists, parse that cache into the lists and signal onDataReady, then start a worker thread that
 * fetches the url, rewrites the cache and reparses. Most lists are static and shared by every
 * instance, created once by the first constructor; the recommend and featured lists belong to each
 * instance. Once cached data has been shown, a later fetch failure is reported as success so the
 * cached view stays.
 */
package com.branetec.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.branetec.h5game.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameDataLoader {
    //首页 全部游戏
    public static List allGameList = null;
    /**
     * Used for LocalStore and for cache reads and writes; the fetch threads read it through this
     * package-visible field.
     */
    Context context = null;
    // true until the shared static lists have been created once
    public static boolean needInit = true;

    //首页 轮播
    public static List bannerList = null;
    //首页  热门
    public static List hotGameList = null;
    //首页  分类
    public static List pageTagList = null;
    //首页  品质
    public static List qualityList = null;
    //最近游戏
    public static List lastGameList = null;
    //首页 标签  ->排行
    public static List rankList = null;

    private final String logTag = "DataUtils";
    /**
     * Source of the stored recent-game records read by initLastGameList.
     */
    private LocalStore localStore;
    /**
     * May be null; every notify method checks before calling it.
     */
    private LoadCallback listener;
    public static List pageMenuList = null;
    /**
     * Per instance; filled from cache by loadRecommend and replaced by RecommendFetchThread.
     */
    private List recommendList;
    /**
     * Package visible so FeaturedFetchThread can clear or null it, so it may be null after a
     * failed parse.
     */
    List featuredList;
    public static List hotSearchList = null;
    private boolean bannerLoaded;  //检查层是否已经被加载
    /**
     * Like bannerLoaded, each of these becomes true only after its parser reads a non-empty list
     * without error; the catch paths leave it as it was.
     */
    private boolean hotGameLoaded;
    private boolean pageTagLoaded;
    private boolean qualityLoaded;
    /**
     * Set by markDataReady once cached data reached the listener and never cleared, so from then
     * on handleLoadFailure turns every failure into onSuccess.
     */
    private boolean cacheReady;

    /**
     * Fetched by every worker thread; an empty value fails the load without starting a thread.
     */
    String url = null;
    /**
     * Fixed cache keys for home and rank data; the recommend cache key is instead derived from the
     * url in the constructor.
     */
    String pageDataKey = "huangDataList";
    String rankDataKey = "rankDataList";
    String cacheKey = "";

    public GameDataLoader(Context context, String url, LoadCallback callback) {
        super();
        this.url = url;
        cacheKey = CacheKeyUtils.fromUrl(url);
        this.context = context;
        listener = callback;
        // Only the first loader creates the shared static lists; later loaders reuse and overwrite
        // them, while the per-instance lists below are always fresh.
        if (needInit) {
            //首页 轮播
            bannerList = new ArrayList();
            //首页  热门
            hotGameList = new ArrayList();
            //首页  分类
            pageTagList = new ArrayList();
            //首页  品质
            qualityList = new ArrayList();
            //最近游戏
            lastGameList = new ArrayList<LastGame>();
            //首页  分类
            pageMenuList = new ArrayList<GameCategory>();
            //首页  排行
            rankList = new ArrayList<RankGame>();
            //首页 全部游戏
            allGameList = new ArrayList<GameInfo>();
            //首页 搜索
            hotSearchList = new ArrayList<GameInfo>();
            needInit = false;
        }
        //首页 推荐游戏
        recommendList = new ArrayList<GameItem>();
        //首页 精品推荐
        featuredList = new ArrayList<GameItem>();
        // These flags start false for each instance even though most of the lists they describe
        // are shared.
        bannerLoaded = false;
        hotGameLoaded = false;
        pageTagLoaded = false;
        qualityLoaded = false;

        localStore = new LocalStore(this.context);
    }

    /**
     * hasCache tells the listener whether cached data is about to be delivered ahead of the
     * network fetch.
     */
    private void notifyLoadStart(final boolean hasCache) {
        if (listener != null) {
            listener.onLoadStart(hasCache);
        }
    }

    /**
     * Returns the value for key s, or an empty string when the object or key is null, the key is
     * absent or the read throws. A nested array comes back as its JSON text, which is how the list
     * parsers receive their input.
     */
    static String getString(String s, JSONObject jsonobject) {
        String result;
        try {
            if (jsonobject == null || s == null || !jsonobject.has(s))
                return "";
            else
                return jsonobject.getString(s);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        result = "";
        return result;
    }

    /**
     * Same lenient lookup for integers: 0 for a null object, a null or absent key, or a value
     * org.json cannot convert.
     */
    static int getInt(final String s, JSONObject jsonobject) {
        int value = 0;
        try {
            if (jsonobject == null || s == null || !jsonobject.has(s))
                return value;
            else
                value = jsonobject.getInt(s);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return value;
    }

    /**
     * Returns the nested object, or null when absent, not an object, or on any read failure;
     * callers pass that null straight into getString, which then yields an empty string.
     */
    static JSONObject getJsonObject(String s, JSONObject jsonobject) {
        JSONObject value = null;
        try {
            if (jsonobject == null || s == null || !jsonobject.has(s))
                return value;
            else
                value = jsonobject.getJSONObject(s);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return value;
    }

    /**
     * These getters hand out the shared static lists themselves, so callers see later parses in
     * place.
     */
    public static List getLastGameList() {
        return lastGameList;
    }

    /**
     * Fills the shared all-games list from a JSON array string; flag true clears it first so the
     * result replaces rather than appends. Any failure, including a non-object element, clears the
     * whole list, so a partial parse is not kept.
     */
    static void praseAllGameInfoList(String s, boolean flag) {
        try {
            if (flag) {
                allGameList.clear();
            }
            // An empty string, which getString returns for a missing key, leaves the list as
            // cleared, or untouched when flag is false.
            if (!TextUtils.isEmpty(s)) {
                if (Logger.debug) {
                    Log.e("DataUtils/praseAllGameInfoList", s);
                }
                JSONArray jsonarray = new JSONArray(s);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = (JSONObject) jsonarray.opt(i);
                    GameInfo gameinfo = new GameInfo();
                    gameinfo.gameId = getString("game_id", jsonobject);
                    gameinfo.name = getString("name", jsonobject);
                    gameinfo.logoUrl = getString("logo_url", jsonobject);
                    gameinfo.fpCount = getInt("fp_count", jsonobject);
                    gameinfo.rpCount = getInt("rp_count", jsonobject);
                    gameinfo.briefDesc = getString("brief_desc", jsonobject);
                    gameinfo.playUrl = getString("play_url", jsonobject);
                    gameinfo.screen = getString("screen", jsonobject);
                    gameinfo.gameDetailUrl = getString("game_detail_url", jsonobject);
                    gameinfo.glType = getInt("gl_type", jsonobject);
                    allGameList.add(gameinfo);
                }
            }
        } catch (Exception exception) {
            allGameList.clear();
            exception.printStackTrace();
        }
        return;
    }

    public static List getPageMenuList() {
        return pageMenuList;
    }

    /**
     * Same shape as praseAllGameInfoList, filling the shared hot-search list.
     */
    static void parseHotSearchGameInfoList(String s, boolean flag) {
        try {
            if (flag) {
                hotSearchList.clear();
            }
            if (!TextUtils.isEmpty(s)) {
                if (Logger.debug) {
                    Log.e("DataUtils/praseHotSearchGameInfoList", s);
                }
                JSONArray jsonarray = new JSONArray(s);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = (JSONObject) jsonarray.opt(i);
                    GameInfo gameinfo = new GameInfo();
                    gameinfo.gameId = getString("game_id", jsonobject);
                    gameinfo.name = getString("name", jsonobject);
                    gameinfo.logoUrl = getString("logo_url", jsonobject);
                    gameinfo.fpCount = getInt("fp_count", jsonobject);
                    gameinfo.rpCount = getInt("rp_count", jsonobject);
                    gameinfo.briefDesc = getString("brief_desc", jsonobject);
                    gameinfo.playUrl = getString("play_url", jsonobject);
                    gameinfo.screen = getString("screen", jsonobject);
                    gameinfo.gameDetailUrl = getString("game_detail_url", jsonobject);
                    gameinfo.glType = getInt("gl_type", jsonobject);
                    hotSearchList.add(gameinfo);
                }
            }
        } catch (Exception exception) {
            hotSearchList.clear();
            exception.printStackTrace();
        }
    }

    public static List getBannerList() {
        return bannerList;
    }

    /**
     * Instance parser for the recommend list. loadRecommend calls it with flag false, appending
     * cached items to the current list; RecommendFetchThread calls it with flag true, replacing
     * them.
     */
    final void parseRecommendList(String s, boolean flag) {
        try {
            if (flag) {
                recommendList.clear();
            }
            if (!TextUtils.isEmpty(s)) {
                JSONArray jsonarray = new JSONArray(s);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = (JSONObject) jsonarray.get(i);
                    GameItem gameitem = new GameItem();
                    gameitem.gameId = getString("game_id", jsonobject);
                    gameitem.name = getString("name", jsonobject);
                    gameitem.logoUrl = getString("logo_url", jsonobject);
                    gameitem.fpCount = getInt("fp_count", jsonobject);
                    gameitem.rpCount = getInt("rp_count", jsonobject);
                    gameitem.briefDesc = getString("brief_desc", jsonobject);
                    gameitem.playUrl = getString("play_url", jsonobject);
                    gameitem.screen = getString("screen", jsonobject);
                    gameitem.gameDetailUrl = getString("game_detail_url", jsonobject);
                    gameitem.glType = getInt("gl_type", jsonobject);
                    recommendList.add(gameitem);
                }
            }
        } catch (Exception exception) {
            recommendList.clear();
            exception.printStackTrace();
        }
    }

    public static List getHotGameList() {
        return hotGameList;
    }

    public static List getPageTagList() {
        return pageTagList;
    }

    public static List getQualityList() {
        return qualityList;
    }

    /**
     * Static parser for the shared rank list; both cached and fetched rank data pass flag true, so
     * each call replaces the list.
     */
    static void praseRankInfoList(String s, boolean flag) {
        try {
            if (flag) {
                rankList.clear();
            }
            if (!TextUtils.isEmpty(s)) {
                JSONArray jsonarray = new JSONArray(s);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = (JSONObject) jsonarray.get(i);
                    RankGame raningGameinfo = new RankGame();
                    raningGameinfo.gameId = getString("game_id", jsonobject);
                    raningGameinfo.name = getString("name", jsonobject);
                    raningGameinfo.logoUrl = getString("logo_url", jsonobject);
                    raningGameinfo.fpCount = getInt("fp_count", jsonobject);
                    raningGameinfo.rpCount = getInt("rp_count", jsonobject);
                    raningGameinfo.briefDesc = getString("brief_desc", jsonobject);
                    raningGameinfo.playUrl = getString("play_url", jsonobject);
                    raningGameinfo.screen = getString("screen", jsonobject);
                    raningGameinfo.gameDetailUrl = getString("game_detail_url", jsonobject);
                    raningGameinfo.glType = getInt("gl_type", jsonobject);
                    rankList.add(raningGameinfo);
                }
            }
        } catch (Exception exception) {
            rankList.clear();
            exception.printStackTrace();
        }
    }

    public static List getRankList() {
        return rankList;
    }

    /**
     * Maps each recent game to its GameInfo by id, in lastGameList order. For example recent ids
     * [B, A] against all games [A, B, C] give [B, A]; an id absent from all games is skipped and
     * an id listed twice there is added twice. It reads both shared lists as they stand, so it is
     * empty until initLastGameList and a home-data parse have filled them.
     */
    public static List buildGameList() {
        List list = new ArrayList<GameInfo>();
        int allSize = allGameList.size();

        for (Object lastGameItem : lastGameList) {
            LastGame homeGame = (LastGame) lastGameItem;
            for (int j = 0; j < allSize; j++) {
                GameInfo gameinfo = (GameInfo) allGameList.get(j);
                if (homeGame.gameId.equals(gameinfo.gameId)) {
                    list.add(gameinfo);
                }
            }
        }
        return list;
    }

    /**
     * The three fetch starters share one rule: an empty url fails at once on the caller's thread,
     * otherwise a worker thread starts and reports back later on that thread.
     */
    private void fetchRecommend() {
        if (TextUtils.isEmpty(url)) {
            Log.e("DataUtils", "url is empty");
            handleLoadFailure();
            return;
        } else {
            new RecommendFetchThread(this).start();
            return;
        }
    }

    private void fetchRank() {
        if (TextUtils.isEmpty(url)) {
            Log.e("DataUtils", "url is empty");
            handleLoadFailure();
            return;
        } else {
            new RankFetchThread(this).start();
            return;
        }
    }

    private void fetchPageData() {
        if (TextUtils.isEmpty(url)) {
            Log.e("DataUtils", "url is empty");
            handleLoadFailure();
            return;
        } else {
            new PageDataFetchThread(this).start();
            return;
        }
    }

    /**
     * Called on every fetch failure: onSuccess if cached data was already shown, so the listener
     * keeps it, otherwise onFailure; with no listener nothing happens.
     */
    final void handleLoadFailure() {
        if (cacheReady) {
            notifySuccess();
        } else {
            if (listener != null) {
                listener.onFailure();
                return;
            }
        }
    }

    /**
     * Records that cached data reached the listener, which changes how later failures are
     * reported.
     */
    private void markDataReady() {
        cacheReady = true;
        if (listener != null) {
            listener.onDataReady();
            return;
        }
    }

    final void notifySuccess() {
        if (listener != null) {
            listener.onSuccess();
            return;
        }
    }

    /**
     * Featured data has no cache step: the listener is always told hasCache false and only the
     * network result counts.
     */
    public final void loadFeatured() {
        notifyLoadStart(false);
        if (TextUtils.isEmpty(url)) {
            Log.e("DataUtils", "url is empty");
            handleLoadFailure();
            return;
        } else {
            new FeaturedFetchThread(this).start();
            return;
        }
    }


    /**
     * Cache-then-network: with an entry under the url-derived key, the cached text is parsed and
     * announced through onDataReady, then a fresh fetch runs regardless. An empty cached string
     * skips onDataReady, so cacheReady stays as it was and a later failure may still reach
     * onFailure.
     */
    public final void loadRecommend() {
        if (NetworkUtil.hasCache(context, cacheKey)) {
            notifyLoadStart(true);
            String cached = (String) NetworkUtil.getCache(context, cacheKey);
            if (!TextUtils.isEmpty(cached)) {
                try {
                    // parseRecommendList catches its own errors, so markDataReady runs even when
                    // the cached text fails to parse, leaving the list empty.
                    parseRecommendList(cached, false);
                    markDataReady();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            fetchRecommend();
            return;
        } else {
            notifyLoadStart(false);
            fetchRecommend();
            return;
        }
    }

    /**
     * Same cache-then-network order, keyed by rankDataKey and replacing the shared rank list.
     */
    public final void loadRank() {
        if (NetworkUtil.hasCache(context, rankDataKey)) {
            notifyLoadStart(true);
            String cached = (String) NetworkUtil.getCache(context, rankDataKey);
            if (!TextUtils.isEmpty(cached)) {
                try {
                    praseRankInfoList(cached, true);
                    markDataReady();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            fetchRank();
            return;
        } else {
            notifyLoadStart(false);
            fetchRank();
            return;
        }
    }


    /**
     * Loads the recent-game records first, then the home page lists from cache and network. Cached
     * data counts as shown only when its code field is "200" and parsing reaches markDataReady;
     * the network fetch starts either way. The outer catch stops a failure in the recent-game
     * step, such as a non-numeric gl type, from escaping, but then neither the start notice nor
     * the fetch happens.
     */
    public final void loadHome() {
        try {
            initLastGameList();
            if (NetworkUtil.hasCache(context, pageDataKey)) {
                notifyLoadStart(true);
                String cached = (String) NetworkUtil.getCache(context, pageDataKey);
                Logger.log("DataUtilsloadData", "cache data=" + cached);
                if (!TextUtils.isEmpty(cached)) {
                    try {
                        JSONObject root = new JSONObject(cached);
                        if ("200".equals(getString("code", root))) {
                            // A missing result object gives null here, so each getString below
                            // yields an empty string and each list is simply cleared.
                            JSONObject result = getJsonObject("result", root);
                            // Each parser clears its list first and catches its own errors, so one
                            // bad section empties only that list.
                            praseBannerList(getString("banner_list", result), true);
                            parseHotGameInfoList(getString("hot_game_info_list", result), true);
                            praseMenuInfoList(getString("page_menu_info_list", result), true);
                            prasePageTagInfoList(getString("page_tag_info_list", result), true);
                            praseQualityGameInfoList(getString("quality_game_info_list", result), true);
                            praseAllGameInfoList(getString("all_game_info_list", result), true);
                            parseHotSearchGameInfoList(getString("hot_search_info_list", result), true);
                            if (Logger.debug) {
                                Log.e("DataUtils", (new StringBuilder(String.valueOf("bannerList size="))).append(
                                (bannerList != null?Integer.valueOf(bannerList.size()):"is null")).toString());
                                Log.e("DataUtils", (new StringBuilder(String.valueOf("hotGameInfoList size="))).append(
                                (hotGameList != null?Integer.valueOf(hotGameList.size()):"is null")).toString());
                                Log.e("DataUtils", (new StringBuilder(String.valueOf("pageTagInfoList size="))).append(
                                (pageTagList != null?Integer.valueOf(pageTagList.size()):"is null")).toString());
                                Log.e("DataUtils", (new StringBuilder(String.valueOf("qualityGameInfoList size="))).append(
                                (qualityList != null?Integer.valueOf(qualityList.size()):"is null")).toString());
                            }
                            markDataReady();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                fetchPageData();
            } else {
                notifyLoadStart(false);
                fetchPageData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the shared lastGameList from the "lastgame" preferences, keyed by game id with
     * values of $-separated fields: record time, name, game url, icon url, then optional screen
     * and gl type. For example "t$n$u$i" gives screen "2" and does not set glType. Records with
     * fewer than four fields are skipped, and null or empty preferences leave the existing list
     * untouched.
     */
    public final void initLastGameList() {
        Map map = localStore.getAllPrefs("lastgame");
        if (map != null && !map.isEmpty()) {
            if (map.size() > 0) {
                lastGameList.clear();
                // Iteration order does not matter here because the list is sorted below.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Logger.log((new StringBuilder("initLastGameInfo =")).append((String) entry.getValue()).toString());
                    // split drops trailing empty strings, so a record ending in $ has fewer parts
                    // than its separators suggest.
                    String parts[] = ((String) entry.getValue()).split("\\$");
                    LastGame lastGame = new LastGame();
                    if (parts.length >= 4) {
                        lastGame.recordTime = parts[0];
                        lastGame.name = parts[1];
                        lastGame.gameUrl = parts[2];
                        lastGame.iconUrl = parts[3];
                        if (parts.length > 4) {
                            lastGame.screen = parts[4];
                        } else {
                            lastGame.screen = "2";
                        }
                        if (parts.length > 5) {
                            // A non-numeric sixth field throws NumberFormatException out of this
                            // method after the list was already cleared.
                            lastGame.glType = Integer.parseInt(parts[5]);
                        }
                        // The preference key, not any field in the value, supplies the game id
                        // that buildGameList matches on.
                        lastGame.gameId = (String) entry.getKey();
                        lastGameList.add(lastGame);
                    }
                }

                // Sorted by LastGameComparator and then reversed, so the list ends up in the
                // opposite of the comparator's order.
                LastGameComparator lastgamecomparator = new LastGameComparator();
                Collections.sort(lastGameList, lastgamecomparator);
                Collections.reverse(lastGameList);
                Logger.log((new StringBuilder("initLastGameInfo size = ")).append(lastGameList.size()).toString());
            }
        }
    }

    /**
     * Parses banner entries into the shared banner list, with the same clear-on-flag and
     * clear-on-error rules as the other parsers.
     */
    final void praseBannerList(String s, boolean flag) {
        try {
            if (flag) {
                bannerList.clear();
            }
            if (!TextUtils.isEmpty(s)) {
                if (Logger.debug) {
                    Log.e("DataUtils/praseBannerList", s);
                }
                JSONArray jsonarray = new JSONArray(s);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = (JSONObject) jsonarray.opt(i);
                    BannerItem bannerinfo = new BannerItem();
                    bannerinfo.type = getInt("type", jsonobject);
                    bannerinfo.gameId = getString("game_id", jsonobject);
                    bannerinfo.url = getString("url", jsonobject);
                    bannerinfo.pictureUrl = getString("picture_url", jsonobject);
                    // activity_info and its game_info are optional; a missing one leaves the field
                    // unset rather than failing the entry.
                    JSONObject activityJson = getJsonObject("activity_info", jsonobject);
                    if (activityJson != null) {
                        ActivityInfo activityinfo = new ActivityInfo();
                        JSONObject gameJson = getJsonObject("game_info", activityJson);
                        if (gameJson != null) {
                            GameInfo gameinfo = new GameInfo();
                            gameinfo.gameId = getString("game_id", gameJson);
                            gameinfo.name = getString("name", gameJson);
                            gameinfo.logoUrl = getString("logo_url", gameJson);
                            gameinfo.fpCount = getInt("fp_count", gameJson);
                            gameinfo.briefDesc = getString("brief_desc", gameJson);
                            gameinfo.playUrl = getString("play_url", gameJson);
                            gameinfo.screen = getString("screen", gameJson);
                            gameinfo.gameDetailUrl = getString("game_detail_url", gameJson);
                            gameinfo.glType = getInt("gl_type", gameJson);
                            activityinfo.item = gameinfo;
                        }
                        bannerinfo.activityInfo = activityinfo;
                    }
                    bannerList.add(bannerinfo);
                }
                // Set only when a non-empty string parses without error.
                bannerLoaded = true;
            }
        } catch (Exception exception) {
            bannerList.clear();
            exception.printStackTrace();
        }
        return;
    }

    final void parseHotGameInfoList(String s, boolean flag) {
        try {
            if (flag) {
                hotGameList.clear();
            }
            if (!TextUtils.isEmpty(s)) {
                if (Logger.debug) {
                    Log.e("DataUtils/praseHotGameInfoList", s);
                }
                JSONArray jsonarray = new JSONArray(s);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = (JSONObject) jsonarray.opt(i);
                    GameInfo gameinfo = new GameInfo();
                    gameinfo.gameId = getString("game_id", jsonobject);
                    gameinfo.name = getString("name", jsonobject);
                    gameinfo.logoUrl = getString("logo_url", jsonobject);
                    gameinfo.fpCount = getInt("fp_count", jsonobject);
                    gameinfo.rpCount = getInt("rp_count", jsonobject);
                    gameinfo.briefDesc = getString("brief_desc", jsonobject);
                    gameinfo.playUrl = getString("play_url", jsonobject);
                    gameinfo.screen = getString("screen", jsonobject);
                    gameinfo.gameDetailUrl = getString("game_detail_url", jsonobject);
                    gameinfo.glType = getInt("gl_type", jsonobject);
                    hotGameList.add(gameinfo);
                }
                hotGameLoaded = true;
            }
        } catch (Exception exception) {
            hotGameList.clear();
            exception.printStackTrace();
        }
    }

    /**
     * Static parser for the shared menu list; unlike prasePageTagInfoList it assigns no icon.
     */
    static void praseMenuInfoList(String s, boolean flag) {
        try {
            if (flag) {
                pageMenuList.clear();
            }
            if (!TextUtils.isEmpty(s)) {
                if (Logger.debug) {
                    Log.e("DataUtils/prasePageTagInfoList", s);
                }
                JSONArray jsonarray = new JSONArray(s);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = (JSONObject) jsonarray.opt(i);
                    GameCategory pagetaginfo = new GameCategory();
                    pagetaginfo.type = getString("type", jsonobject);
                    pagetaginfo.name = getString("name", jsonobject);
                    pagetaginfo.cUrl = getString("c_url", jsonobject);
                    pagetaginfo.playUrl = getString("play_url", jsonobject);
                    pageMenuList.add(pagetaginfo);
                }
            }
        } catch (Exception exception) {
            pageMenuList.clear();
            exception.printStackTrace();
        }
    }

    /**
     * Instance parser for the shared page-tag list; sets pageTagLoaded on success.
     */
    final void prasePageTagInfoList(String s, boolean flag) {
        try {
            if (flag) {
                pageTagList.clear();
            }
            if (!TextUtils.isEmpty(s)) {
                if (Logger.debug) {
                    Log.e("DataUtils/prasePageTagInfoList", s);
                }
                JSONArray jsonarray = new JSONArray(s);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = (JSONObject) jsonarray.opt(i);
                    GameCategory pagetaginfo = new GameCategory();
                    pagetaginfo.type = getString("type", jsonobject);
                    pagetaginfo.name = getString("name", jsonobject);
                    pagetaginfo.cUrl = getString("c_url", jsonobject);
                    pagetaginfo.playUrl = getString("play_url", jsonobject);
                    // Icons cycle by position: with eight drawables, the entry at index 9 gets
                    // tagIcon[1].
                    pagetaginfo.iconRes = tagIcon[i % tagIcon.length];
                    pageTagList.add(pagetaginfo);
                }
                pageTagLoaded = true;
            }
        } catch (Exception exception) {
            pageTagList.clear();
            exception.printStackTrace();
        }
    }

    /**
     * Same pattern for the shared quality list, setting qualityLoaded on success.
     */
    final void praseQualityGameInfoList(String s, boolean flag) {
        try {
            if (flag) {
                qualityList.clear();
            }
            if (!TextUtils.isEmpty(s)) {
                if (Logger.debug) {
                    Log.e("DataUtils/praseQualityGameInfoList", s);
                }
                JSONArray jsonarray = new JSONArray(s);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = (JSONObject) jsonarray.opt(i);
                    GameInfo gameinfo = new GameInfo();
                    gameinfo.gameId = getString("game_id", jsonobject);
                    gameinfo.name = getString("name", jsonobject);
                    gameinfo.logoUrl = getString("logo_url", jsonobject);
                    gameinfo.fpCount = getInt("fp_count", jsonobject);
                    gameinfo.rpCount = getInt("rp_count", jsonobject);
                    gameinfo.briefDesc = getString("brief_desc", jsonobject);
                    gameinfo.playUrl = getString("play_url", jsonobject);
                    gameinfo.screen = getString("screen", jsonobject);
                    gameinfo.gameDetailUrl = getString("game_detail_url", jsonobject);
                    gameinfo.glType = getInt("gl_type", jsonobject);
                    qualityList.add(gameinfo);
                }
                qualityLoaded = true;
            }
        } catch (Exception exception) {
            qualityList.clear();
            exception.printStackTrace();
        }
        return;
    }

    /**
     * Returns the list FeaturedFetchThread last left here, which may be null.
     */
    public final List getFeaturedList() {
        return featuredList;
    }

    public final List getRecommendList() {
        return recommendList;
    }

    /**
     * Drawables assigned to page tags in turn; the array length sets the cycle in
     * prasePageTagInfoList.
     */
    private final int[] tagIcon = new int[] {
        R.drawable.tag_game_selector1, R.drawable.tag_game_selector2, R.drawable.tag_game_selector3,
        R.drawable.tag_game_selector4, R.drawable.tag_game_selector5, R.drawable.tag_game_selector6, R.drawable.tag_game_selector7,
        R.drawable.tag_game_selector8
    };

}

/*
 * Worker thread behind loadHome: fetches the owner's url and, when the JSON root carries code
 * "200", saves the raw text under pageDataKey, rebuilds every home page list from the result
 * object and reports success through the owner on this thread. A null body, another code or a
 * malformed root goes to handleLoadFailure, and in those cases the cache is left as it was.
 */
package com.branetec.bean;

import android.util.Log;

import org.json.JSONObject;

final class PageDataFetchThread extends Thread {

    PageDataFetchThread(GameDataLoader loader) {
        super();
        owner = loader;
    }

    @Override
    public final void run() {
        try {
            String s = NetworkUtil.readResponse(NetworkUtil.buildRequest(owner.url));
            if (s != null) {
                JSONObject root = new JSONObject(s);
                if ("200".equals(GameDataLoader.getString("code", root))) {
                    // Saved before parsing, so the next loadHome shows this response from cache
                    // even if one section below fails to parse.
                    NetworkUtil.saveCache(owner.context, s, owner.pageDataKey);
                    // Without a result object this is null, and every section lookup below then
                    // returns an empty string, so each list ends up cleared.
                    JSONObject result = GameDataLoader.getJsonObject("result", root);
                    owner.praseBannerList(GameDataLoader.getString("banner_list", result), true);
                    owner.parseHotGameInfoList(GameDataLoader.getString("hot_game_info_list", result), true);
                    GameDataLoader.praseMenuInfoList(GameDataLoader.getString("page_menu_info_list", result), true);
                    owner.prasePageTagInfoList(GameDataLoader.getString("page_tag_info_list", result), true);
                    owner.praseQualityGameInfoList(GameDataLoader.getString("quality_game_info_list", result), true);
                    GameDataLoader.praseAllGameInfoList(GameDataLoader.getString("all_game_info_list", result), true);
                    GameDataLoader.parseHotSearchGameInfoList(GameDataLoader.getString("hot_search_info_list", result), true);
                    if (Logger.debug) {
                        Log.e("DataUtils", (new StringBuilder(String.valueOf("bannerList size="))).append(
                        (GameDataLoader.bannerList != null?Integer.valueOf(GameDataLoader.bannerList.size()):"is null")).toString());
                        Log.e("DataUtils", (new StringBuilder(String.valueOf("hotGameInfoList size="))).append(
                        (GameDataLoader.hotGameList != null?Integer.valueOf(GameDataLoader.hotGameList.size()):"is null")).toString());
                        Log.e("DataUtils", (new StringBuilder(String.valueOf("pageTagInfoList size="))).append(
                        (GameDataLoader.pageTagList != null?Integer.valueOf(GameDataLoader.pageTagList.size()):"is null")).toString());
                        Log.e("DataUtils", (new StringBuilder(String.valueOf("qualityGameInfoList size="))).append(
                        (GameDataLoader.qualityList != null?Integer.valueOf(GameDataLoader.qualityList.size()):"is null")).toString());
                    }
                    // Reached even if some sections failed, since each parser swallows its own
                    // errors and just empties its list.
                    owner.notifySuccess();
                    return;
                } else {
                    owner.handleLoadFailure();
                    return;
                }
            } else {
                owner.handleLoadFailure();
                return;
            }
        } catch (Exception exception) {
            owner.handleLoadFailure();
            exception.printStackTrace();
        }
    }

    final GameDataLoader owner;

}

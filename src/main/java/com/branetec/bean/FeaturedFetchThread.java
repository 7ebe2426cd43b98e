/*
 * Runs one network fetch of the owner loader's url on a worker thread and rebuilds the owner's
 * featured list from the response, which must be a JSON array of game objects. Each element
 * becomes a GameItem through the loader's lenient getString and getInt helpers, so missing fields
 * become empty strings or zero. Results go back through the owner, so its listener is called on
 * this worker thread, and unlike the other fetch threads nothing is cached.
 */
package com.branetec.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class FeaturedFetchThread extends Thread {

    FeaturedFetchThread(GameDataLoader loader) {
        super();
        owner = loader;
    }

    @Override
    public final void run() {
        try {
            // A null response goes to handleLoadFailure, which reports success instead when the
            // owner has already shown cached data.
            String s = NetworkUtil.readResponse(NetworkUtil.buildRequest(owner.url));
            if (s != null) {
                // a parse error drops the list but still reports success
                try {
                    // Cleared first so the list holds only this response; an empty body leaves it
                    // empty yet still reports success.
                    owner.featuredList.clear();
                    if (!TextUtils.isEmpty(s)) {
                        JSONArray jsonarray = new JSONArray(s);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            // An element that is not an object throws on this cast and lands in
                            // the catch below.
                            JSONObject jsonobject = (JSONObject) jsonarray.get(i);
                            GameItem gameitem = new GameItem();
                            gameitem.gameId = GameDataLoader.getString("game_id", jsonobject);
                            gameitem.name = GameDataLoader.getString("name", jsonobject);
                            gameitem.logoUrl = GameDataLoader.getString("logo_url", jsonobject);
                            gameitem.fpCount = GameDataLoader.getInt("fp_count", jsonobject);
                            gameitem.rpCount = GameDataLoader.getInt("rp_count", jsonobject);
                            gameitem.briefDesc = GameDataLoader.getString("brief_desc", jsonobject);
                            gameitem.playUrl = GameDataLoader.getString("play_url", jsonobject);
                            gameitem.screen = GameDataLoader.getString("screen", jsonobject);
                            gameitem.gameDetailUrl = GameDataLoader.getString("game_detail_url", jsonobject);
                            gameitem.glType = GameDataLoader.getInt("gl_type", jsonobject);
                            owner.featuredList.add(gameitem);
                        }
                    }
                } catch (Exception exception) {
                    owner.featuredList = null;
                }
                owner.notifySuccess();
                return;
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

/*
 * Worker thread behind loadRecommend: fetches the owner's url, caches the raw text under the
 * url-derived cacheKey, replaces the per-instance recommend list and reports back; a null body or
 * an exception goes to handleLoadFailure.
 */
package com.branetec.bean;

final class RecommendFetchThread extends Thread {

    RecommendFetchThread(GameDataLoader loader) {
        super();
        owner = loader;
    }

    @Override
    public final void run() {
        try {
            String s = NetworkUtil.readResponse(NetworkUtil.buildRequest(owner.url));
            if (s != null) {
                NetworkUtil.saveCache(owner.context, s, owner.cacheKey);
                owner.parseRecommendList(s, true);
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
        return;
    }

    final GameDataLoader owner;
}

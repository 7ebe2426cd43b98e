/*
 * Worker thread behind loadRank: fetches the owner's url, caches the raw text under rankDataKey,
 * replaces the shared rank list and reports back; a null body or an exception goes to
 * handleLoadFailure.
 */
package com.branetec.bean;

final class RankFetchThread extends Thread {

    RankFetchThread(GameDataLoader loader) {
        super();
        owner = loader;
    }

    @Override
    public final void run() {
        try {
            String s = NetworkUtil.readResponse(NetworkUtil.buildRequest(owner.url));
            if (s != null) {
                NetworkUtil.saveCache(owner.context, s, owner.rankDataKey);
                GameDataLoader.praseRankInfoList(s, true);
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

/*
 * Handles the open button of one game-list row. It first checks the network, then whether the
 * game's glType needs a login. Only after both pass does it record the game as the last one played
 * and launch a game activity with the URL, name, id and screen mode. The adapter supplies context,
 * items and storage; position is fixed when the row is bound.
 */
package com.branetec.h5game;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.branetec.bean.AccountUtils;
import com.branetec.bean.EngineLoader;
import com.branetec.bean.GameItem;
import com.branetec.bean.LocalStore;
import com.branetec.bean.NetworkUtil;

final class GameItemClickListener implements View.OnClickListener {
    final GameItemListAdapter adapter;
    final int position;

    GameItemClickListener(GameItemListAdapter adapterPara, int position) {
        this.adapter = adapterPara;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final Context context = this.adapter.context;
        final GameItem selectedItem = (GameItem) this.adapter.items.get(this.position);
        final LocalStore storage = this.adapter.storage;
        if (!NetworkUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络连接失败,请检查网络重试", Toast.LENGTH_LONG).show();
        } else if (AccountUtils.needsLogin(selectedItem.glType)) {
            final Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // The record is '$'-joined in the order: current time in ms, name, playUrl, logoUrl,
            // screen, glType, e.g. "<millis>$Foo$<url>$<logo>$1$0". It is saved under the game id
            // in the lastgame store.
            String lastGameInfo = String.valueOf(System.currentTimeMillis()) + "$" + selectedItem.name + "$" + selectedItem.playUrl + "$" + selectedItem.logoUrl + "$" + selectedItem.screen + "$" + selectedItem.glType;
            storage.save(String.valueOf(selectedItem.gameId), lastGameInfo, "lastgame");
            Intent intent = new Intent();
            Class clazzToIntentTo;
            // EngineLoader.useGameActivity picks GameActivity or GameActivity_Common as the
            // activity to launch.
            if (EngineLoader.useGameActivity) {
                clazzToIntentTo = GameActivity.class;
            } else {
                clazzToIntentTo = GameActivity_Common.class;
            }
            intent.setClass(context, clazzToIntentTo);
            intent.putExtra("game_url", selectedItem.playUrl);
            intent.putExtra("gamename", selectedItem.name);
            intent.putExtra("gameid", selectedItem.gameId);
            intent.putExtra("screen", selectedItem.screen);
            context.startActivity(intent);
        }
    }
}

package com.branetec.bean;

import android.content.Intent;
import android.view.View;

import com.branetec.h5game.GameDetailActivity;
import com.branetec.h5game.GameDetailActivity_Common;

import java.util.List;

// banner 点击: 有游戏信息时打开游戏详情, 否则打开 banner 的链接页
final class PageClickListener implements View.OnClickListener {
    final SelfScrollViewPager pager;
    final List banners;
    final int index;

    PageClickListener(SelfScrollViewPager pager, List banners, int index) {
        this.pager = pager;
        this.banners = banners;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        BannerItem banner = (BannerItem) banners.get(index);
        Intent intent = new Intent();
        intent.setClass(pager.context, EngineLoader.useGameActivity ? GameDetailActivity.class : GameDetailActivity_Common.class);
        if (banner.activityInfo != null && banner.activityInfo.item != null) {
            GameInfo game = banner.activityInfo.item;
            intent.putExtra("gamedetail_url", game.gameDetailUrl);
            intent.putExtra("gamename", game.name);
            intent.putExtra("gameid", game.gameId);
            intent.putExtra("play_url", game.playUrl);
            intent.putExtra("logo_url", game.logoUrl);
            intent.putExtra("screen", game.screen);
            intent.putExtra("gl_type", game.glType);
        } else {
            intent.putExtra("gamedetail_url", banner.url);
            intent.putExtra("gameid", banner.gameId);
        }
        intent.putExtra("share", 0);
        pager.context.startActivity(intent);
    }
}

package com.branetec.h5game;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.branetec.bean.GameDataLoader;

import java.util.List;

// 我的游戏: 最近玩过的
public class MyGameActivity extends Activity {
	List games;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mygame_layout);
		findViewById(R.id.mygame_bt_back).setOnClickListener(new MyGameBackClickListener(this));
		new GameDataLoader(this, "", null).initLastGameList();
		games = GameDataLoader.buildGameList();
		ListView listView = (ListView) findViewById(R.id.mygame_listView);
		listView.setAdapter(new GameListAdapter(this, games));
		listView.setOnItemClickListener(new PlayedGameItemClickListener(this));
	}
}

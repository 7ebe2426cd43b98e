package com.branetec.h5game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.branetec.bean.GameDataLoader;
import com.branetec.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

// 搜索: 热门搜索和关键字
public class SearchActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	EditText keywordText;
	ListView hotListView;
	List hotNames = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_layout);
		keywordText = (EditText) findViewById(R.id.search_keyword);
		findViewById(R.id.search_button).setOnClickListener(this);
		for (Object game : GameDataLoader.hotSearchList) {
			hotNames.add(((GameInfo) game).name);
		}
		hotListView = (ListView) findViewById(R.id.search_hotList);
		hotListView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, hotNames));
		hotListView.setOnItemClickListener(this);
	}

	final void search(String keyword) {
		Intent intent = new Intent(this, SearchResultActivity.class);
		intent.putExtra("keyword", keyword);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		search(keywordText.getText().toString().trim());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		search((String) hotNames.get(position));
	}
}

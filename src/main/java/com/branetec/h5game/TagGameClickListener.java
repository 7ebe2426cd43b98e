/*
 * Opens the generic game list for the tapped category. It reads the category's type as the list
 * key and its name as the title from the adapter's list at the saved position, and starts the
 * activity from the adapter's context.
 */
package com.branetec.h5game;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.branetec.bean.GameCategory;

final class TagGameClickListener implements OnClickListener
{
	final TagGameAdapter adapter;
	final int position;
	TagGameClickListener(TagGameAdapter adapter , int position)
	  {
		this.adapter = adapter;
		this.position = position;
	  }
	@Override
	public final void onClick(View view)
    {
		Intent intent = new Intent();
        intent.putExtra("key", ((GameCategory) this.adapter.games.get(position)).type);
        intent.putExtra("title", ((GameCategory) this.adapter.games.get(position)).name);
        intent.setClass(this.adapter.context, CommonGameListActivity.class);
        this.adapter.context.startActivity(intent);
    }
}

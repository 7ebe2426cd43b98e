/*
 * Shows game categories as buttons, each using the category's icon resource as background and its
 * name as text. Rows are recycled through TagGameViewHolder. Each bind gives the button a new
 * TagGameClickListener that holds this adapter and the position, which opens that category's game
 * list.
 */
package com.branetec.h5game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.branetec.bean.GameCategory;

import java.util.List;

public final class TagGameAdapter extends BaseAdapter
{
	List games;
	Context context;

	public TagGameAdapter(Context context, List games)
	{
		this.context = context;
		this.games = games;
	}

	@Override
	public int getCount()
	{
		return games.size();
	}

	@Override
	public Object getItem(int position)
	{
		// The modulo keeps the index within the list. For any position below getCount, it equals
		// the position itself.
		return games.get(position % games.size());
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TagGameViewHolder holder;
		
		View view = convertView;
		if (view == null)
		{
			view = LinearLayout.inflate(this.context,
					R.layout.taggameitem, null);
			holder = new TagGameViewHolder();
			holder.button = (Button) view.findViewById(R.id.tag_game_button);
			view.setTag(holder);
		}
		else
		{
			holder = (TagGameViewHolder) view.getTag();
		}
		if (view != null)
		{
			holder.button.setBackgroundResource(((GameCategory) this.games.get(position)).iconRes);
			holder.button.setText(((GameCategory) this.games.get(position)).name);
			// Rebinding on every call keeps each recycled button tied to its current position.
			holder.button.setOnClickListener(new TagGameClickListener(this, position));
		}
		return view;
	}

}

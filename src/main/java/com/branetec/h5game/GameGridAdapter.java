/*
 * Feeds up to four recently played games into a grid. Each cell shows the game name and an icon
 * loaded through Universal Image Loader. Cells are recycled through a GameGridViewHolder kept in
 * the view tag, so views are looked up by id only when a new cell is inflated.
 */
package com.branetec.h5game;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.branetec.bean.LastGame;

import java.util.List;

public final class GameGridAdapter extends BaseAdapter
{
	/**
	 * Shared by all cells. The default image covers loading, an empty URL and a failed load.
	 * Images are cached in memory and on disk as RGB_565 bitmaps, which take half the memory of
	 * ARGB_8888.
	 */
	private DisplayImageOptions displayOptions;
	private List games;
	Context context = null;
	
	public GameGridAdapter(Context context, List games)
	{
		super();
		this.context = context;
		this.games = games;
		// 图片默认背景
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultimage)
				.showImageForEmptyUri(R.drawable.defaultimage).showImageOnFail(R.drawable.defaultimage).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, and longer lists are cut to four. For example, 7 games give
		// 4 cells and 2 games give 2.
		return games == null ? 0 : games.size() > 4 ? 4 : games.size();
	}

	@Override
	public Object getItem(int position)
	{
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
		GameGridViewHolder holder;
		
		View view = convertView;
		if (view == null)
		{
			view = LinearLayout.inflate(this.context,
					R.layout.hotgameitem, null);
			holder = new GameGridViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.hotgame_imgview);
			holder.name = (TextView) view.findViewById(R.id.hotgame_txtname);
			view.setTag(holder);
		}
		else
		{
			holder = (GameGridViewHolder) view.getTag();
		}
		if (holder != null)
		{
			// Items are cast to LastGame, so the list must hold only LastGame objects.
			String iconUrl = ((LastGame) this.games.get(position)).iconUrl;
			ImageLoader.getInstance()
					.displayImage(iconUrl, holder.icon, this.displayOptions);
			holder.name.setText(((LastGame) this.games.get(position)).name);
		}
		return view;
	}

}

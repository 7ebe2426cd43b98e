/*
 * Feeds GameInfo rows from a shared list into a list view. Each goodgamelistitem row keeps its
 * child views in a GameListViewHolder, so a recycled row skips findViewById. Each bound row loads
 * its logo through ImageLoader and shows the combined player count, the name and the brief
 * description. It also gets a new GameListClickListener for its position, which reads this
 * adapter's context, list and LocalStore history.
 */
package com.branetec.h5game;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.branetec.bean.GameInfo;
import com.branetec.bean.LocalStore;
import com.branetec.bean.Logger;

import java.util.List;

public final class GameListAdapter extends BaseAdapter {
	Context context;
	LocalStore history;
	/**
	 * GameListClickListener reads entries from this list by the same position. Elements are cast
	 * to GameInfo, so the list must hold only GameInfo objects.
	 */
	List games;
	private DisplayImageOptions imageOptions;

	public GameListAdapter(Context ctx, List games) {
		this.context = ctx;
		this.games = games;
		this.history = new LocalStore(ctx);
		// The default image stands in while loading, for an empty URL and on failure. RGB_565 uses
		// two bytes per pixel instead of four, and memory plus disk caching lets rows scrolled
		// back into view show their icons without fetching them again.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultimage)
				.showImageForEmptyUri(R.drawable.defaultimage).showImageOnFail(R.drawable.defaultimage).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public final int getCount() {
		return this.games.size();
	}

	@Override
	public final Object getItem(int pos) {
		return null;
	}

	@Override
	public final long getItemId(int arg0) {
		return 0L;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup parent) {
		// With an empty list getCount returns 0, so the list view asks for no rows and this early
		// return is not normally reached.
		if (this.games.size() == 0)
			return null;

		GameListViewHolder holder = null;
		View view;
		// A null convertView means no row is available for reuse, so a row is inflated and its
		// holder is stored as the tag. A recycled row brings its holder back through getTag.
		if (convertView == null) {
			LinearLayout rowlayout = (LinearLayout) LinearLayout.inflate(context,
					R.layout.goodgamelistitem, null);
			holder = new GameListViewHolder();
			holder.iconView = ((ImageView) rowlayout.findViewById(R.id.gamelist_gameicon));
			holder.nameView = ((TextView) rowlayout.findViewById(R.id.gamelist_gamename));
			holder.openButton = ((ImageButton) rowlayout.findViewById(R.id.gamelist_open));
			holder.peopleView = ((TextView) rowlayout.findViewById(R.id.gamelist_gamepeople));
			holder.detailView = (TextView) rowlayout.findViewById(R.id.gamelist_gamedetail);
			rowlayout.setTag(holder);
			view = rowlayout;
		} else {
			holder = (GameListViewHolder) convertView.getTag();
			view = convertView;
		}
		if (holder != null) {
			String imageUrl = ((GameInfo) this.games.get(pos)).logoUrl;
			ImageLoader.getInstance().displayImage(imageUrl, holder.iconView, imageOptions);
			int onlineCount = Integer.valueOf(((GameInfo) this.games.get(pos)).rpCount);
			int likesCount = Integer.valueOf(((GameInfo) this.games.get(pos)).fpCount);
			// Example: counts of 12 and 3 give 15, and the label shows 15 followed by the suffix.
			// A total of 0 hides the label with GONE so it takes no space in the row.
			int totalCount = likesCount + onlineCount;
			if (totalCount > 0) {
				holder.peopleView.setText(String.valueOf(totalCount) + "人在玩");
				holder.peopleView.setVisibility(View.VISIBLE);
			} else {
				holder.peopleView.setVisibility(View.GONE);
			}
			if (((GameInfo) this.games.get(pos)).briefDesc != null)
				holder.detailView.setText(((GameInfo) this.games.get(pos)).briefDesc);
			String gameName = ((GameInfo) this.games.get(pos)).name;
			holder.nameView.setText(gameName);
			holder.detailView.setText(((GameInfo) this.games.get(pos)).briefDesc);
			// A new listener on each bind replaces the one from the row's earlier position, so a
			// recycled row opens the game it now shows.
			holder.openButton.setOnClickListener(new GameListClickListener(this, pos));
		} else {
			Logger.log("listview adapter getview = holder is null");
		}
		return view;
	}
}

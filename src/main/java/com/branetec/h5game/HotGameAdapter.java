/*
 * Binds a list of GameInfo entries to hotgameitem views that show each game's logo and name.
 * Recycled views are reused through a HotGameViewHolder kept in the view's tag. Logos come from
 * ImageLoader, with the default image shown while loading, for an empty URL and on failure, and
 * are cached in memory and on disk.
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
import com.branetec.bean.GameInfo;

import java.util.List;

public final class HotGameAdapter extends BaseAdapter {
	Context context = null;
	private DisplayImageOptions imageOptions;
	private List games;

	public HotGameAdapter(Context ctx, List games){
		this.context = ctx;
		this.games = games;
		
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultimage).showImageForEmptyUri(R.drawable.defaultimage)
				.showImageOnFail(R.drawable.defaultimage).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		
	}

	@Override
	public final int getCount() {
		return this.games.size();
	}

	@Override
	public final Object getItem(int pos) {
		// The modulo wraps the position into range: with 5 games, position 7 returns the entry at
		// index 2. With an empty list, the modulo by zero throws ArithmeticException.
		return this.games.get(pos % this.games.size());
	}

	@Override
	public final long getItemId(int pos) {
		// The position serves as the id, so an id stays tied to a game only while the list order
		// is unchanged.
		return pos;
	}

	@Override
	public final View getView(int pos, View convertView, ViewGroup arg2) {
		HotGameViewHolder holder = null;
		View view;
		// A view is inflated only when none is offered for reuse. Otherwise the holder saved in
		// the tag is taken back and its views are overwritten below.
		if (convertView == null) {
			LinearLayout layout = (LinearLayout) LinearLayout.inflate(
					context, R.layout.hotgameitem, null);

			holder = new HotGameViewHolder();
			holder.iconView = ((ImageView) layout.findViewById(R.id.hotgame_imgview));
			holder.nameView = ((TextView) layout.findViewById(R.id.hotgame_txtname));
			layout.setTag(holder);
			view = layout;
		} else {
			view = convertView;
			holder = (HotGameViewHolder) view.getTag();
		}
		if (holder != null) {
			// Unlike getItem, this indexes by pos without wrapping, so pos must be below getCount.
			String imageUrl = ((GameInfo) this.games.get(pos)).logoUrl;
			ImageLoader.getInstance().displayImage(imageUrl, holder.iconView, imageOptions);
			holder.nameView.setText(((GameInfo) this.games.get(pos)).name);
		}
		return view;
	}
}

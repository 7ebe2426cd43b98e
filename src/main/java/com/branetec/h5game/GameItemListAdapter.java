/*
 * Backs the game list view with a list of GameItem rows. It inflates goodgamelistitem layouts and
 * reuses them through a ViewHolder stored as each row's tag. Each bound row loads its icon through
 * Universal Image Loader, shows the player count and description, and wires its open button to a
 * GameItemClickListener for that position. The context, items and LocalStore are package fields
 * that the listener reads on click.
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
import com.branetec.bean.GameItem;
import com.branetec.bean.LocalStore;
import com.branetec.bean.Logger;

import java.util.List;

public final class GameItemListAdapter extends BaseAdapter {
    /**
     * Untyped list whose elements are cast to GameItem on each access; getCount reports its
     * current size.
     */
    List items;
    Context context;
    LocalStore storage;
    private DisplayImageOptions imageOptions;

    public GameItemListAdapter(Context context, List itemsList) {
        this.context = context;
        this.items = itemsList;
        this.storage = new LocalStore(context);
        // The same default image is used while loading, for an empty URL and on failure. Memory
        // and disk caching are on, and RGB_565 stores icons at 2 bytes per pixel instead of 4.
        this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultimage).showImageForEmptyUri(R.drawable.defaultimage).showImageOnFail(R.drawable.defaultimage).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return 0;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Stays null when items is empty, so no row view is returned in that case.
        View convertViewResult = null;
        if (this.items.size() != 0) {
            LinearLayout linLayout = null;
            ViewHolder holder = null;
            // A row is inflated only when no recycled view is passed in. The holder caches the
            // five child lookups so recycled rows skip findViewById.
            if (convertView == null) {
                linLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.goodgamelistitem, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) linLayout.findViewById(R.id.gamelist_gameicon);
                holder.name = (TextView) linLayout.findViewById(R.id.gamelist_gamename);
                holder.openButton = (ImageButton) linLayout.findViewById(R.id.gamelist_open);
                holder.people = (TextView) linLayout.findViewById(R.id.gamelist_gamepeople);
                holder.detail = (TextView) linLayout.findViewById(R.id.gamelist_gamedetail);
                linLayout.setTag(holder);
                convertViewResult = linLayout;
            }else{

                holder = (ViewHolder) convertView.getTag();
                convertViewResult = convertView;
            }
            if (holder != null) {
                String iconUrl = ((GameItem) this.items.get(position)).logoUrl;
                ImageLoader.getInstance().displayImage(iconUrl, holder.icon, this.imageOptions);
                // The shown count is real players plus added players; e.g. 120 + 30 shows
                // "150人在玩". A total of 0 or less hides the label.
                int realCount = Integer.valueOf(((GameItem) this.items.get(position)).rpCount);
                int addedCount = Integer.valueOf(((GameItem) this.items.get(position)).fpCount);
                int totalCount = realCount + addedCount;
                if (totalCount > 0) {
                    String countText = String.valueOf(totalCount);
                    holder.people.setText(String.valueOf(countText) + "人在玩");
                    holder.people.setVisibility(View.VISIBLE);
                } else {
                    holder.people.setVisibility(View.GONE);
                }
                if (((GameItem) this.items.get(position)).briefDesc != null) {
                    holder.detail.setText(((GameItem) this.items.get(position)).briefDesc);
                }
                String gameName = ((GameItem) this.items.get(position)).name;
                holder.name.setText(gameName);
                holder.detail.setText(((GameItem) this.items.get(position)).briefDesc);
                // A new listener is set on every bind, so a recycled row opens the item at its
                // current position.
                holder.openButton.setOnClickListener(new GameItemClickListener(this, position));
            } else {
                Logger.log("listview adapter getview = holder is null");
            }
        }
        return convertViewResult;
    }
}

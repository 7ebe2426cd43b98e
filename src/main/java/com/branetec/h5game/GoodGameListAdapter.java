/*
 * Lists featured games. Each row shows a logo, a player count, a short description, the name and
 * an open button. Rows are recycled through GoodGameViewHolder. Each bind attaches a new
 * GameListOpenClickListener, which reads games, context and historyStore back from this adapter,
 * so those fields stay package-visible.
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
import com.branetec.bean.LocalStore;
import com.branetec.bean.Logger;
import com.branetec.bean.RankGame;

import java.util.List;

// 更多精品游戏adapter
public final class GoodGameListAdapter extends BaseAdapter
{
	/**
	 * Holds RankGame objects. getCount reads it directly, so it must not be null.
	 */
	List games;
	Context context;
	private DisplayImageOptions displayOptions;
	
	/**
	 * Created from the context in the constructor. The open button listener writes play history
	 * through it.
	 */
	LocalStore historyStore;
	
	public GoodGameListAdapter(Context context, List games)
	{
		 this.context = context;
		 this.games=games;
		 this.historyStore = new LocalStore(context);
		 this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultimage)
					.showImageForEmptyUri(R.drawable.defaultimage).showImageOnFail(R.drawable.defaultimage).cacheInMemory(true)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	@Override
	public int getCount()
	{
		return games.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		// Rows are never looked up through getItem, because the open listener reads games directly
		// by position.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		  View view = null;
		  if (this.games.size() == 0)
			  return view;
		  GoodGameViewHolder holder;
		  if (convertView == null)
		  {
		    view = LinearLayout.inflate(this.context, R.layout.goodgamelistitem, null);
		    holder = new GoodGameViewHolder();
		    
		    holder.icon = ((ImageView)view.findViewById(R.id.gamelist_gameicon));
		    holder.name = ((TextView)view.findViewById(R.id.gamelist_gamename));
		    holder.open = ((ImageButton)view.findViewById(R.id.gamelist_open));
		    holder.people = ((TextView)view.findViewById(R.id.gamelist_gamepeople));
		    holder.detail = ((TextView)view.findViewById(R.id.gamelist_gamedetail));
		    view.setTag(holder);
		  }
		  else
		  {
		    holder = (GoodGameViewHolder)convertView.getTag();
		    view = convertView;
		  }

		  if (holder != null)
		  {
			  String iconUrl = ((RankGame) this.games.get(position)).logoUrl;
		      ImageLoader.getInstance().displayImage(iconUrl, holder.icon, this.displayOptions);
			  // rpCount and fpCount are numeric strings parsed with Integer.valueOf. A non-numeric
			  // value throws NumberFormatException.
			  int realpeople = Integer.valueOf(((RankGame)this.games.get(position)).rpCount).intValue();
			  int addpeople = Integer.valueOf(((RankGame)this.games.get(position)).fpCount).intValue();
			  // The shown count is the sum of the two, so 120 real plus 30 added shows "150人在玩"
			  // (150 people playing).
			  holder.people.setText(realpeople+addpeople+"人在玩");
			  if(((RankGame)this.games.get(position)).briefDesc!=null){
				  holder.detail.setText(((RankGame)this.games.get(position)).briefDesc);
			  }
		      String name = ((RankGame)this.games.get(position)).name;
		      holder.name.setText(name);
		      holder.detail.setText(((RankGame)this.games.get(position)).briefDesc);
		      // A new listener is bound on every getView call, so a recycled button opens the game
		      // now at its position, not the one it showed before.
		      holder.open.setOnClickListener(new GameListOpenClickListener(this,position));
		  }
		  else
		  {
		      Logger.log("listview adapter getview = holder is null");
		  }
		  return view;
	}

}

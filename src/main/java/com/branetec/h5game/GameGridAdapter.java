package com.branetec.h5game;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.branetec.bean.HotGame;

import java.util.List;

public final class GameGridAdapter extends BaseAdapter
{
	private d_2 displayOptions;
	private List games;
	Context context = null;
	
	public GameGridAdapter(Context context, List games)
	{
		super();
		this.context = context;
		this.games = games;
		// 图片默认背景
		this.displayOptions = new e_2().a(R.drawable.defaultimage)
				.b(R.drawable.defaultimage).c(R.drawable.defaultimage).a()
				.c().a(Bitmap.Config.RGB_565).e();
	}

	@Override
	public int getCount()
	{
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
		HotGameViewHolder2 holder;
		
		View view = convertView;
		if (view == null)
		{
			view = (LinearLayout) LinearLayout.inflate(this.context,
					R.layout.hotgameitem, null);
			holder = new HotGameViewHolder2();
			holder.icon = (ImageView) view.findViewById(R.id.hotgame_imgview);
			holder.name = (TextView) view.findViewById(R.id.hotgame_txtname);
			view.setTag(holder);
		}
		else
		{
			holder = (HotGameViewHolder2) view.getTag();
		}
		if (holder != null)
		{
			String iconUrl = ((HotGame) this.games.get(position)).iconUrl;
			f_2.a()
					.a(iconUrl, holder.icon, this.displayOptions);
			holder.name.setText(((HotGame) this.games.get(position)).name);
		}
		return view;
	}

}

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

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.branetec.bean.GameItem;
import com.branetec.bean.LocalStore;
import com.branetec.bean.Logger;

import java.util.List;

public final class GameListAdapter2 extends BaseAdapter {
    List items;
    Context context;
    LocalStore storage;
    private d_2 imageOptions;

    public GameListAdapter2(Context context, List itemsList) {
        this.context = context;
        this.items = itemsList;
        this.storage = new LocalStore(context);
        this.imageOptions = new e_2().a((int) R.drawable.defaultimage).b((int) R.drawable.defaultimage).c((int) R.drawable.defaultimage).a().c().a(Bitmap.Config.RGB_565).e();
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
        View convertViewResult = null;
        if (this.items.size() != 0) {
            LinearLayout linLayout = null;
            ViewHolder holder = null;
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
                f_2.a().a(iconUrl, holder.icon, this.imageOptions);
                int realBole = Integer.valueOf(((GameItem) this.items.get(position)).rpCount);
                int fakeBole = Integer.valueOf(((GameItem) this.items.get(position)).fpCount);
                int allBole = realBole + fakeBole;
                if (allBole > 0) {
                    String strBole = String.valueOf(allBole);
                    holder.people.setText(String.valueOf(strBole) + "人在玩");
                    holder.people.setVisibility(View.VISIBLE);
                } else {
                    holder.people.setVisibility(8);
                }
                if (((GameItem) this.items.get(position)).briefDesc != null) {
                    holder.detail.setText(((GameItem) this.items.get(position)).briefDesc);
                }
                String gameName = ((GameItem) this.items.get(position)).name;
                holder.name.setText(gameName);
                holder.detail.setText(((GameItem) this.items.get(position)).briefDesc);
                holder.openButton.setOnClickListener(new GameItemClickListener(this, position));
            } else {
                Logger.log("listview adapter getview = holder is null");
            }
        }
        return convertViewResult;
    }
}

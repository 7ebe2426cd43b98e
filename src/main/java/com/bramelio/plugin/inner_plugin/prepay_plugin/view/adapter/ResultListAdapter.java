package com.bramelio.plugin.inner_plugin.prepay_plugin.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramelio.plugin.utils.PluginTools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 交易结果界面列表
 */
public final class ResultListAdapter extends BaseAdapter {
	/**
	 * 列表数据
	 */
	private ArrayList items;
	private Context context;
    private int rowHeight;
	public ResultListAdapter(Context context, ArrayList items) {
		this.items = items;
		this.context = context;
        this.rowHeight=25;
	}
	@Override
	public final int getCount() {
		return this.items.size();
	}
	@Override
	public final Object getItem(final int position) {
		return this.items.get(position);
	}
	@Override
	public final long getItemId(final int position) {
		return position;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final RelativeLayout rl = new RelativeLayout(this.context);
		rl.setBackgroundColor(0xffffffff);
		android.widget.AbsListView.LayoutParams rowParams = new android.widget.AbsListView.LayoutParams(
				-1, PluginTools.dpToPx(this.rowHeight));
		rl.setLayoutParams(rowParams);
		// 项标题
		final TextView tv = new TextView(this.context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		tv.setTextColor(Color.parseColor("#9e9e9e"));
		tv.setText((CharSequence) ((HashMap) this.items.get(position)).get("title"));
		RelativeLayout.LayoutParams paramnew = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		paramnew.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramnew.leftMargin = PluginTools.dpToPx(24.0f);
		// 项内容
		final TextView tv2 = new TextView(this.context);
		tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		tv2.setTextColor(Color.parseColor("#9e9e9e"));
		if(((String) ((HashMap) this.items.get(position)).get("title")).equals("失败原因")){
			tv2.setTextColor(Color.parseColor("#ff0000"));
		}
		tv2.setText((CharSequence) ((HashMap) this.items.get(position)).get("value"));
		RelativeLayout.LayoutParams paramnew2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		paramnew2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		paramnew2.rightMargin = PluginTools.dpToPx(24.0f);
		rl.addView(tv, paramnew);
		rl.addView(tv2, paramnew2);
		return rl;
	}
}

/*
 * Turns a list of HashMap entries, each read by its "title" and "value" keys, into fixed-height
 * white rows for a transaction result list. Each row shows the title pinned left and the value
 * pinned right, both in grey 15sp text with 24dp side margins. getView builds a fresh row on every
 * call and ignores convertView. A row whose title equals "失败原因" shows its value in red.
 */
package com.bramelio.plugin.inner_plugin.prepay_plugin.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
    /**
     * Row height in dp, set to 25 by the constructor and converted to pixels by PluginTools.dpToPx
     * in getView.
     */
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
		// The id is simply the position, so ids shift when items are inserted or removed.
		return position;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final RelativeLayout row = new RelativeLayout(this.context);
		row.setBackgroundColor(Color.WHITE);
		// AbsListView.LayoutParams are used because the row is added directly to a list view.
		row.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, PluginTools.dpToPx(this.rowHeight)));
		// 项标题
		final TextView titleView = new TextView(this.context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		titleView.setTextColor(Color.parseColor("#9e9e9e"));
		// The map's "title" value is cast to CharSequence, so it must be a String or other
		// CharSequence.
		titleView.setText((CharSequence) ((HashMap) this.items.get(position)).get("title"));
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleParams.leftMargin = PluginTools.dpToPx(24.0f);
		// 项内容
		final TextView valueView = new TextView(this.context);
		valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		valueView.setTextColor(Color.parseColor("#9e9e9e"));
		// equals is called on the title itself, so an entry without a "title" key throws
		// NullPointerException here.
		if(((HashMap) this.items.get(position)).get("title").equals("失败原因")){
			valueView.setTextColor(Color.parseColor("#ff0000"));
		}
		valueView.setText((CharSequence) ((HashMap) this.items.get(position)).get("value"));
		RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		valueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		valueParams.rightMargin = PluginTools.dpToPx(24.0f);
		row.addView(titleView, titleParams);
		row.addView(valueView, valueParams);
		return row;
	}
}

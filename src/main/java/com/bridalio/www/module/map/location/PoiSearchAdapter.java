/*
 * List adapter for the address search screen: each row, built from
 * listitem_adress_location_search, shows a point of interest's name as the title and its address
 * as the tip.
 */
package com.bridalio.www.module.map.location;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bridalio.www.base.adapter.BaseListAdapter;
import com.bridalio.www.base.adapter.ViewHolder;

import java.util.List;

public class PoiSearchAdapter extends BaseListAdapter<PoiInfo> {

	public PoiSearchAdapter(Context context, List<PoiInfo> results) {
		super(context, results);
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.listitem_adress_location_search;
	}

	/**
	 * Sets both text views from getItem(position) on every bind, so a recycled convertView is
	 * refilled with this position's entry before it is returned.
	 */
	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		((TextView) holder.findView(R.id.title)).setText(getItem(position).name);
		((TextView) holder.findView(R.id.tip)).setText(getItem(position).address);
		return convertView;
	}

}

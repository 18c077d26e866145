/*
 * List adapter for sort options. Each row shows only the option's name in the sort row layout and
 * returns the row view the base adapter passes in.
 */
package com.bridalio.www.module.seller.filter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.base.adapter.BaseListAdapter;
import com.bridalio.www.base.adapter.ViewHolder;

import java.util.List;

import lanritra.unity.Sort;

public class SortAdapter extends BaseListAdapter<Sort>{

	private String selectedId = "-1";
	private Context context;
	
	public SortAdapter(Context context, List<Sort> items) {
		super(context, items);
		this.context = context;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.listitem_filter_seller_sort;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder viewHolder) {
		TextView nameText = viewHolder.findView(R.id.tv_name);
		nameText.setText(getItem(position).name);

		return convertView;
	}
}

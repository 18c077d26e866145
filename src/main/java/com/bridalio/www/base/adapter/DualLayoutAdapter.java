/*
 * Adds a second row layout to the list adapter. getView inflates getAltLayoutId for positions
 * whose getItemViewType is 1 and getItemLayoutId otherwise, then hands the row to getItemView as
 * before.
 */
package com.bridalio.www.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class DualLayoutAdapter<T> extends BaseListAdapter<T> {

	public DualLayoutAdapter(Context context, List<T> items) {
		super(context, items);
	}

	public abstract int getAltLayoutId();

	@Override
	public int getViewTypeCount() {
		// Declares two row types so recycled rows come back only to positions of the same type;
		// getItemViewType must stay within 0 and 1, the range this count allows.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			if (getItemViewType(position) == 1) {
				convertView = View.inflate(context, getAltLayoutId(), null);
				holder = new ViewHolder(this, convertView);
				convertView.setTag(holder);
			} else {
				convertView = View.inflate(context, getItemLayoutId(), null);
				holder = new ViewHolder(this, convertView);
				convertView.setTag(holder);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return getItemView(position, convertView, holder);
	}

}

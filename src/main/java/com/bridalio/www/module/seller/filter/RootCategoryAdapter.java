/*
 * List adapter for top-level categories. Each row shows the name, is marked selected when its id
 * equals selectedId, and shows an arrow only when the category has at least one sub-category.
 * Lookups by id go through the list's indexOf.
 */
package com.bridalio.www.module.seller.filter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.base.adapter.BaseListAdapter;
import com.bridalio.www.base.adapter.ViewHolder;

import java.util.List;

import lanritra.unity.Category;

public class RootCategoryAdapter extends BaseListAdapter<Category> {
	/**
	 * With "-1" as the default, no row is selected unless an item's id is "-1".
	 */
	private String selectedId = "-1";
	private Context context;

	public RootCategoryAdapter(Context context, List<Category> items) {
		super(context, items);
		this.context = context;
	}

	public int findPosition(String catalogId) {
		// Matches by Category.equals against a probe built from the id, and returns -1 when
		// absent.
		return items.indexOf(new Category(catalogId));
	}

	public Category findCategory(String catalogId) {
		int position = items.indexOf(new Category(catalogId));
		// Null when no item matches.
		return position > -1 ? items.get(position) : null;
	}

	public void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
	}
	
	@Override
	public int getItemLayoutId() {
		
		return R.layout.listitem_root_category;
	}

	@Override
	public View getItemView(int position, View convertView,
			ViewHolder viewHolder) {
		View view = viewHolder.findView(R.id.root_view);
		view.setSelected(getItem(position).id.equals(selectedId));

		TextView nameText = viewHolder.findView(R.id.tv_name);
		nameText.setText(getItem(position).name);
		viewHolder.findView(R.id.iv_arrow).setVisibility(getItem(position).sublogs != null && getItem(position).sublogs.size() > 0 ? View.VISIBLE : View.GONE);

		return convertView;
	}
}

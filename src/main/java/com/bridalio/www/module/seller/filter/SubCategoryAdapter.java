/*
 * List adapter for sub-categories. It shows each name in the child row layout and marks the text
 * selected when the item's id equals selectedId.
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

public class SubCategoryAdapter extends BaseListAdapter<Category>{

	private String selectedId = "-1";
	private Context context;
	
	public SubCategoryAdapter(Context context, List<Category> items) {
		super(context, items);
		this.context = context;
	}
	
	public int findPosition(String catalogId){
		// -1 when no item equals a Category built from the id.
		return items.indexOf(new Category(catalogId));
	}
	
	public void setSelectedId(String selectedId){
		this.selectedId = selectedId;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.listitem_child_category;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder viewHolder) {
		TextView nameText = viewHolder.findView(R.id.tv_name);
		// The first row's name is put into the all_sub_category format string; every other row
		// shows the plain name.
		if(position == 0){
			nameText.setText( String.format(context.getString(R.string.all_sub_category), getItem(position).name));
		}else{
			nameText.setText(getItem(position).name);
		}
		
		nameText.setSelected(getItem(position).id.equals(selectedId));

		return convertView;
	}
}

/*
 * Lists food categories and marks one row as selected. That row shows its line, has a selected
 * name and hides its arrow. Every other row shows an arrow and no line. Index 0 is selected until
 * told otherwise.
 */
package com.bridalio.www.module.food.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.base.adapter.BaseListAdapter;
import com.bridalio.www.base.adapter.ViewHolder;

import java.util.List;

import lanritra.unity.FoodCategory;

public class FoodCategoryAdapter extends BaseListAdapter<FoodCategory> {

    private int selectedIndex = 0;

    public FoodCategoryAdapter(Context context, List<FoodCategory> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.listitem_food_category;
    }

    /**
     * This only stores the index; rows change only when getItemView runs for them again.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder viewHolder) {
        View selectLine = viewHolder.findView(R.id.food_select_line);
        TextView categoryName = viewHolder.findView(R.id.food_category_name);
        View arrow = viewHolder.findView(R.id.arrow);

        if (selectedIndex == position) {
            selectLine.setVisibility(View.VISIBLE);
            categoryName.setSelected(true);
            arrow.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so selected and unselected rows
            // keep the same layout.
            selectLine.setVisibility(View.INVISIBLE);
            categoryName.setSelected(false);
            arrow.setVisibility(View.VISIBLE);
        }
        categoryName.setText(getItem(position).getName());
        return convertView;
    }
}

/*
 * List adapter that fills each consignee row with name, phone and address, and gives each row an
 * edit button that opens AMConsigneeAty_ for that entry with request code 40. The mode passed in
 * decides whether the takeout-address marker can show.
 */
package com.bridalio.www.module.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.base.adapter.BaseListAdapter;
import com.bridalio.www.base.adapter.ViewHolder;
import com.bridalio.www.module.account.activitys.AMConsigneeAty_;

import java.util.List;

import lanritra.unity.Consignee;

public class ConsigneeAdapter extends BaseListAdapter<Consignee> {
    Context context;
    /**
     * Only mode 1 can show the marker; any other value hides it on every row.
     */
    int mode = 0;

    public ConsigneeAdapter(Context context, List<Consignee> list, int mode) {
        super(context, list);
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.listitem_consignee;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        ((TextView) holder.findView(R.id.tv_name)).setText(getItem(position).name);
        ((TextView) holder.findView(R.id.tv_phone)).setText(getItem(position).phone);
        ((TextView) holder.findView(R.id.tv_address)).setText(getItem(position).address);
        // Shown when mode is 1 and the entry's is_local is null; e.g. mode 1 with is_local set
        // hides it.
        holder.findView(R.id.iv_takeout_address).setVisibility(getItem(position).is_local == null && mode == 1
                ? View.VISIBLE : View.GONE);

        holder.findView(R.id.fl_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, so each row's button opens the entry that row was
                // bound for.
                AMConsigneeAty_.builder(context).consignee(ConsigneeAdapter.this.getItem(position))
                        .startForResult(40);
            }
        });

        return convertView;
    }
}

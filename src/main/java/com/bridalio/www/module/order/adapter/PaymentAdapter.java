/*
 * Lists payment methods with a name, a detail line, an icon chosen by code, and a radio button. A
 * row's radio is checked when its id equals the id given through setSelectedId.
 */
package com.bridalio.www.module.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.base.adapter.BaseListAdapter;
import com.bridalio.www.base.adapter.ViewHolder;
import com.bridalio.www.common.error.ImageLoader;

import java.util.List;

import lanritra.unity.Payment;

public class PaymentAdapter extends BaseListAdapter<Payment> {

    Context context;
    String selectedId = "";

    public PaymentAdapter(Context context, List<Payment> datas) {
        super(context, datas);
        this.context = context;
    }

    /**
     * Only stores the id; rows show the new choice the next time getItemView runs for them.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.view_payment_list;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        ((TextView) holder.findView(R.id.tv_title)).setText(getItem(position).name);
        ((TextView) holder.findView(R.id.tv_tip)).setText(getItem(position).detail);
        ImageLoader.setPayIcon(context, (ImageView) holder.findView(R.id.image), getItem(position).code);
        ((RadioButton) holder.findView(R.id.rb_payment)).setChecked(getItem(position).id.equals(selectedId));
        return convertView;
    }


}

/*
 * Fills each row of an order-status timeline. It shows an icon for the status type, hides the
 * connector line above the first row and below the last, shows the tip and phone only when
 * present, and lets the phone number open the dialer.
 */
package com.bridalio.www.module.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.base.adapter.BaseListAdapter;
import com.bridalio.www.base.adapter.ViewHolder;

import java.util.List;

import lanritra.unity.OrderStatus;

public class OrderStatusAdapter extends BaseListAdapter<lanritra.unity.OrderStatus> {
    Context context;

    public OrderStatusAdapter(Context context, List<OrderStatus> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.listitem_order_status;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        holder.findView(R.id.iv_status);
        // Type codes "1" through "7" each pick a fixed icon; any other code leaves the background
        // untouched.
        switch (getItem(position).type) {
            case "1":
                holder.findView(R.id.iv_status).setBackgroundResource(R.mipmap.ic_status_commited);
                break;
            case "2":
                holder.findView(R.id.iv_status).setBackgroundResource(R.mipmap.ic_status_payed);
                break;
            case "3":
                holder.findView(R.id.iv_status).setBackgroundResource(R.mipmap.ic_status_accept_bill);
                break;
            case "4":
                holder.findView(R.id.iv_status).setBackgroundResource(R.mipmap.ic_status_wait_send);
                break;
            case "5":
                holder.findView(R.id.iv_status).setBackgroundResource(R.mipmap.ic_status_sending);
                break;
            case "6":
                holder.findView(R.id.iv_status).setBackgroundResource(R.mipmap.ic_status_sendok);
                break;
            case "7":
                holder.findView(R.id.iv_status).setBackgroundResource(R.mipmap.ic_status_complete);
                break;
            default:
                break;
        }

        // The first row has no line above it and the last row none below, so the connectors only
        // join adjacent steps.
        holder.findView(R.id.top_line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.findView(R.id.bottom_line).setVisibility((position == getCount() - 1) ? View.GONE : View.VISIBLE);
        ((TextView) holder.findView(R.id.tv_name)).setText(getItem(position).name);
        ((TextView) holder.findView(R.id.tv_tip)).setText(getItem(position).tip);
        // An empty or null tip hides the tip view instead of leaving a blank line.
        holder.findView(R.id.tv_tip).setVisibility(TextUtils.isEmpty(getItem(position).tip) ? View.GONE : View.VISIBLE);
        holder.findView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer prefilled with the number; the user still has to
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getItem(position).phone));
                context.startActivity(intent);
            }
        });
        ((TextView) holder.findView(R.id.tv_phone)).setText(getItem(position).phone);
        // The whole phone row is hidden when the entry has no phone, so its click listener is
        // never reachable there.
        holder.findView(R.id.ll_phone).setVisibility(TextUtils.isEmpty(getItem(position).phone) ? View.GONE : View.VISIBLE);
        ((TextView) holder.findView(R.id.tv_order_time)).setText(getItem(position).time);
        return convertView;
    }


}

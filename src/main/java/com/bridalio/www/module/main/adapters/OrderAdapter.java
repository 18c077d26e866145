/*
 * Load-more list adapter for orders: each row of view type 0 shows the order image, product name,
 * price prefixed with the ￥ sign, purchase time and process status.
 */
package com.bridalio.www.module.main.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.base.adapter.LoadMoreAdapter;
import com.bridalio.www.base.adapter.ViewHolder;
import com.bridalio.www.common.url.ImageUrlBuilder;
import com.bridalio.www.common.error.DateFormatter;
import com.bridalio.www.common.error.InputValidator;

import lanritra.unity.Order;

public class OrderAdapter extends LoadMoreAdapter<Order> {

    public OrderAdapter(Context context) {
        super(context, null, null);
        // Runs in the constructor so image setup is done before any row is bound.
        initImageOptions();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.listitem_order_list;
    }

    @Override
    public View getItemView(int position, View layout, ViewHolder holder) {

        // Rows of any other view type are returned untouched. buytime is taken as seconds:
        // appending "000" turns 1500000000 into 1500000000000 milliseconds before formatting.
        if (getItemViewType(position) == 0) {

            TextView tvSellerName = holder.findView(R.id.tv_seller_name);
            ImageView image = holder.findView(R.id.image);
            TextView price = holder.findView(R.id.price);
            TextView timeText = holder.findView(R.id.time);
            TextView statusText = holder.findView(R.id.order_statu);

            // 加载图片
            imageLoader.displayImage(ImageUrlBuilder.buildUrl(getItem(position).img), image, displayOptions);

            // 商品名：
            tvSellerName.setText(getItem(position).productname);


            // 金额
            price.setText(String.format("￥%s", InputValidator.trimTrailingZeros(getItem(position).totalprice)));

            // 日期
            timeText.setText(DateFormatter.formatMonthDayTime(Long.parseLong((getItem(position).buytime + "000"))));
            // 状态
            statusText.setText(getItem(position).processName);
        }

        return layout;
    }

}

/*
 * Binds seller records to rows of a load-more list. For rows of view type 0 it fills the name,
 * sales count, the two fee fields, the image and an optional distance. It then rebuilds the
 * discount container with an online-payment reduction line and a first-order line, each shown only
 * when its data exists. Rows of other view types are returned without changes.
 */
package com.bridalio.www.module.main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.base.adapter.LoadMoreAdapter;
import com.bridalio.www.base.adapter.ViewHolder;
import com.bridalio.www.common.url.ImageUrlBuilder;
import com.bridalio.www.common.error.DateFormatter;
import com.bridalio.www.common.error.InputValidator;

import lanritra.unity.FullSet;
import lanritra.unity.Seller;

public class SellerAdapter extends LoadMoreAdapter<Seller> {

    public SellerAdapter(Context context) {
        super(context, null, null);
        initImageOptions();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.listitem_seller;
    }


    @Override
    public View getItemView(int i, View view, ViewHolder viewHolder) {
        // Only type 0 rows are filled; for any other type the passed view is returned as it is.
        if (getItemViewType(i) == 0) {
            ((TextView) viewHolder.findView(R.id.seller_title)).setText(getItem(i).sellername);
            ((TextView) viewHolder.findView(R.id.seller_sales)).setText("已售" + getItem(i).sell_out + "份");
            ((TextView) viewHolder.findView(R.id.min_send)).setText(InputValidator.trimTrailingZeros(getItem(i).lowest_deliver_fee));
            ImageView imageView = viewHolder.findView(R.id.seller_image);
            imageLoader.displayImage(ImageUrlBuilder.buildUrl(getItem(i).img), imageView, displayOptions);
            ((TextView) viewHolder.findView(R.id.tv_send_price)).setText(InputValidator.trimTrailingZeros(getItem(i).deliver_fee));
            TextView tvDistance = viewHolder.findView(R.id.tv_distance);
            if (getItem(i).gdistance != null) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(InputValidator.trimTrailingZeros(DateFormatter.formatDistance(getItem(i).gdistance)));
            }else {
                // INVISIBLE rather than GONE keeps the distance's space in the row when a seller
                // has no distance.
                tvDistance.setVisibility(View.INVISIBLE);
            }


            LinearLayout dicountContainer = viewHolder.findView(R.id.dicount_container);
            // Rows are recycled, so the views added for the previous seller must be removed first,
            // or discount lines would pile up.
            dicountContainer.removeAllViews();


            // The size check guarantees at least one "满…减…，" segment, so the substring below cuts
            // only the final full-width comma and never the prefix.
            if (getItem(i).full_set != null && getItem(i).full_set.size() > 0) {
                View v = LayoutInflater.from(context).inflate(R.layout.view_discount, null);
                StringBuilder stringBuilder = new StringBuilder("在线支付");
                for (FullSet fullSet : getItem(i).full_set)
                    stringBuilder.append("满").append(InputValidator.trimTrailingZeros(String.valueOf(fullSet.man))).append("减").append(InputValidator.trimTrailingZeros(String.valueOf(fullSet.jian))).append("，");
                ((TextView) v.findViewById(R.id.text)).setText(stringBuilder.substring(0, stringBuilder.length() - 1));
                dicountContainer.addView(v);
            }

            // Independent of the reduction line above, so a seller can show both lines, either one
            // or neither.
            if (getItem(i).newbie_cut != null) {
                View v = LayoutInflater.from(context).inflate(R.layout.view_first_discount, null);
                ((TextView) v.findViewById(R.id.text)).setText(String.format("首单立减%s", InputValidator.trimTrailingZeros(String.valueOf(getItem(i).newbie_cut))));
                dicountContainer.addView(v);
            }
        }
        return view;
    }

}

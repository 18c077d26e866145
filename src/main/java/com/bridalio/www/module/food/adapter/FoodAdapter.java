/*
 * Lists a seller's foods in two kinds of rows, chosen by each item's isHead value. Type 0 rows
 * show price, image and a count with add and remove buttons; all rows show the name. The count
 * lives in each Food's selectCout and is capped at the stock parsed from getNum(). Each add or
 * remove calls the optional FoodCallback with the food, and an add also passes where the add
 * button sits in the window.
 */
package com.bridalio.www.module.food.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bridalio.www.base.adapter.DualLayoutAdapter;
import com.bridalio.www.base.adapter.ViewHolder;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.url.ImageUrlBuilder;
import com.bridalio.www.common.views.Expandable;
import com.bridalio.www.module.food.callback.FoodCallback;

import java.util.List;

import lanritra.unity.Food;

/**
 * @Package com.bridalio.www.module.food.adapter
 * @ClassName: FoodAdapter
 * @Description: 食品列表界面采用expandlist组件
 */
public class FoodAdapter extends DualLayoutAdapter<Food> implements Expandable {

    /**
     * RGB_565 uses two bytes per pixel instead of four. Images are cached in memory and on disk.
     * The loading icon is shown when the URL is empty, and EXIF orientation is honoured.
     */
    protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true)
            .showImageForEmptyUri(R.mipmap.ic_loading).considerExifParams(true).build();

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    FoodCallback callback;

    public void setCallback(FoodCallback callback) {
        this.callback = callback;
    }

    public FoodAdapter(Context context, List<Food> datas) {
        super(context, datas);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.listitem_food_list;
    }

    @Override
    public int getAltLayoutId() {
        return R.layout.listitem_expand;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isHead;
    }

    // view type 1 (header rows) uses the alternate layout
    @Override
    public boolean useAltLayout(int position) {
        return position == 1;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder viewHolder) {
        if (getItemViewType(position) == 0) {
            TextView price = viewHolder.findView(R.id.price);
            price.setText(InputValidator.trimTrailingZeros(getItem(position).getPrice_moves()));
            final View minusView = viewHolder.findView(R.id.food_minus);
            final TextView countView = viewHolder.findView(R.id.item_count);
            final View addView = viewHolder.findView(R.id.food_add);
            ImageView image = viewHolder.findView(R.id.image);
            imageLoader.displayImage(ImageUrlBuilder.buildUrl(getItem(position).img), image, displayOptions);

            // Listeners are set again on every bind because rows are recycled; each one captures
            // the current position so it changes the right Food.
            minusView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // At a count of 1, removing one hides the counter and minus button instead of
                    // showing 0.
                    if (getItem(position).selectCout == 1) {
                        getItem(position).selectCout = 0;
                        countView.setVisibility(View.GONE);
                        minusView.setVisibility(View.GONE);
                    } else {
                        countView.setText(String.valueOf(--getItem(position).selectCout));
                    }
                    // getNum() must hold a decimal integer or parseInt throws. Example: stock 3,
                    // count 3 with add disabled; remove gives 2, and 2 < 3 enables add again.
                    int foodNum=Integer.parseInt(getItem(position).getNum());
                    if (getItem(position).selectCout < foodNum) {
                        addView.setEnabled(true);
                    }
                    if (callback != null) {
                        callback.onFoodRemoved(getItem(position));
                    }
                }
            });

            if (getItem(position).selectCout == 0) {
                minusView.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
            } else {
                minusView.setVisibility(View.VISIBLE);
                countView.setVisibility(View.VISIBLE);
                countView.setText(String.valueOf(getItem(position).selectCout));
            }

            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count rises before any check, so the first add (0 to 1) shows the minus
                    // button and count "1". Reaching the stock value disables this button, for
                    // example the third add when stock is 3.
                    ++getItem(position).selectCout;
                    if (getItem(position).selectCout == 1) {
                        minusView.setVisibility(View.VISIBLE);
                        countView.setVisibility(View.VISIBLE);
                        countView.setText("1");
                    } else {
                        countView.setText(String.valueOf(getItem(position).selectCout));
                    }
                    int foodNum=Integer.parseInt(getItem(position).getNum());
                    if (getItem(position).selectCout == foodNum) {
                        v.setEnabled(false);
                    }
                    // The button's on-screen position is taken at click time, so the callback gets
                    // where the add button sits in the window now.
                    int[] startLocation = new int[2];
                    v.getLocationInWindow(startLocation);
                    if (callback != null) {
                        callback.onFoodAdded(startLocation, getItem(position));
                    }
                }
            });
            // A recycled row may carry the disabled state of another food, so the add button is
            // set both ways from this item's own count and stock.
            if(getItem(position).selectCout == Integer.parseInt(getItem(position).getNum())){
                addView.setEnabled(false);
            } else {
                addView.setEnabled(true);
            }
        }
        TextView title = viewHolder.findView(R.id.title);
        title.setText(getItem(position).getName());
        return convertView;
    }
}

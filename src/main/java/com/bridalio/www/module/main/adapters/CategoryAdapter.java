/*
 * List adapter that binds each category into a grid item, showing its icon through the shared
 * ImageLoader and its name as text.
 */
package com.bridalio.www.module.main.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bridalio.www.base.adapter.BaseListAdapter;
import com.bridalio.www.base.adapter.ViewHolder;

import java.util.List;

import lanritra.unity.Category;

public class CategoryAdapter extends BaseListAdapter<Category> {

    protected ImageLoader imageLoader;
    protected DisplayImageOptions displayOptions;

    public CategoryAdapter(Context context, List<Category> data) {
        super(context, data);
        // init runs from the constructor, so a subclass override executes before the subclass's
        // own field initializers.
        init();
    }

    protected void init() {

        // RGB_565 uses two bytes per pixel, IN_SAMPLE_INT downsamples by whole-number factors, and
        // images are cached in memory and on disk. A loading placeholder shows in the meantime,
        // and EXIF orientation is honoured.
        displayOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.ic_loading)
                .considerExifParams(true)
                .build();

        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.griditem_category;
    }

    @Override
    public View getItemView(int position, View layout, ViewHolder holder) {

        ImageView image = holder.findView(R.id.image);
        imageLoader.displayImage(getItem(position).iconRaw, image, displayOptions);

        TextView tvName = holder.findView(R.id.tv_name);
        tvName.setText(getItem(position).name);

        // The layout passed in is returned as is; the holder supplies its child views.
        return layout;
    }
}

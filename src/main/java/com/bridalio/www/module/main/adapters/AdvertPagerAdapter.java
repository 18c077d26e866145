/*
 * Pager adapter for an endlessly repeating carousel of advert images. It reports a huge page count
 * and maps each page position back onto the advert list by modulo. Each page is a fresh ImageView
 * loaded through the shared ImageLoader. Tapping a page opens the advert's link in the in-app
 * browser, with the advert text as the title.
 */
package com.bridalio.www.module.main.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.xfli.wm.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bridalio.www.base.browser.GeneralBrowserAty_;

import java.util.List;

import lanritra.unity.Advert;

public class AdvertPagerAdapter extends RecyclingPagerAdapter {

    Context context;

    List<Advert> adverts;

    protected ImageLoader imageLoader;
    protected DisplayImageOptions displayOptions;

    /**
     * Captured once in the constructor. The list must not be empty, since getRealPosition divides
     * by this count, and later changes to the list are not counted.
     */
    private int adCount = 0;

    public AdvertPagerAdapter(Context context, List<Advert> adverts) {
        this.context = context;
        this.adverts = adverts;
        adCount = adverts.size();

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
    public int getCount() {
        // 返回很大的值使得getView中的position不断增大来实现循环
        return Integer.MAX_VALUE;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        // A new ImageView is built on each call; the recycled view passed in is not used.
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);

        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null or empty link leaves the tap without effect.
                if (adverts.get(getRealPosition(position)).link == null || adverts.get(getRealPosition(position)).link.equals("") ){

                }else{
                    GeneralBrowserAty_.intent(context).url(adverts.get(getRealPosition(position)).link).title(adverts.get(getRealPosition(position)).text).start();
                }


            }
        });

        imageLoader.displayImage(adverts.get(getRealPosition(position)).image, image, displayOptions);

        return image;
    }

    final int getRealPosition(int position) {
        // Example with 3 adverts: page 7 maps to 7 % 3 = 1, the second advert.
        return position % adCount;
    }

}

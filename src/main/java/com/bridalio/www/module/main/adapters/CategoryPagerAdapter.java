package com.bridalio.www.module.main.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * Pages of the home category grid: one prebuilt GridView per page.
 */
public class CategoryPagerAdapter extends PagerAdapter {

    List<GridView> pages;

    /**
     * The context is not kept.
     */
    public CategoryPagerAdapter(Context context, List<GridView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are added and removed as the pager moves. A view can have only one parent, so
        // these GridViews must not be in another container.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

package com.bridalio.www.module.main.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * This is a class that can be used as a base for recycling the data in an adapter. It
 * keeps track of views that fall out of visible range and makes them available to a new view
 * that is sliding into the visible range.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler recycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        // getViewTypeCount is called from the constructor, before subclass fields are initialised.
        // An override must therefore return a constant.
        this.recycler.setViewTypeCount(getViewTypeCount());
    }

    /**
     * Notifies the adapter that the data set has changed, invalidating all active views.
     */
    @Override
    public void notifyDataSetChanged() {
        // Active views go back to the heaps before ViewPager re-queries the pages.
        recycler.moveActiveToScrap();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int type = getItemViewType(position);
        View view = null;
        // ITEM_VIEW_TYPE_IGNORE views are never taken from the heap or stored in it.
        if (type != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            view = recycler.getScrapView(position, type);
        }
        // Whatever getView returns, recycled or new, is added to the container and becomes the
        // page's key object.
        view = getView(position, view, container);

        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;

        // The view is detached before it is stored, so a view in the heap has no parent and can be
        // added again.
        container.removeView(view);

        // The type is recomputed from the position, so it must not change between instantiateItem
        // and destroyItem.
        int type = getItemViewType(position);
        if (type != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            recycler.addScrapView(view, position, type);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view itself.
        return view == object;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Returns a view for the specified position. Either scrapView is null (first load)
     * or should be populated with a view for the new position. The
     * adapter will link this view to the indicated position.
     * <p/>
     * The specified {@code scrapView} might be {@code null}, if there is no view
     * available for reuse.
     *
     * @param position  The position of the data in cursor
     * @param scrapView A view to be reused
     * @param parent    The {@code ViewGroup} parent for the view
     * @return The view representing the position
     */
    public abstract View getView(int position, View scrapView, ViewGroup parent);

}

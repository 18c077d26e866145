package com.bridalio.www.module.main.adapters;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * The AbsListView and it's subclasses use a recycler that pools Views that fall out of visible
 * range and makes them available for use with the Adapter. This class encapsulates the
 * recycling logic should you want to build something similar.
 *
 */
public class ViewRecycler {

    /**
     * One heap per view type, each keyed by the adapter position the view last showed.
     */
    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;
    private SparseArray<View> currentScrapViews;

    /**
     * Parallel arrays: slot i holds a view and its type. moveActiveToScrap stores slot i under key
     * i.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    /**
     * Sets the number of different view types
     *
     * @param viewTypeCount The number of view types
     */
    public void setViewTypeCount(int viewTypeCount) {
        // At least one heap is required.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray();
        }
        this.viewTypeCount = viewTypeCount;
        // Heap 0 is kept separately for the single-type fast path.
        currentScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    /**
     * Checks whether views of the given type are kept for reuse
     *
     * @param viewType The view type to check
     * @return {@code true} if the type is not negative
     */
    protected boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }

    /**
     * Gets a view from the recycler
     *
     * @param position The position of the view
     * @param type     The type of the view
     * @return A recycled view, if one is available
     */
    View getScrapView(int position, int type) {
        // With one type, the type argument is ignored. With several types, an out-of-range type
        // returns null instead of throwing.
        if (viewTypeCount == 1) {
            return retrieveFromScrap(currentScrapViews, position);
        } else if (type >= 0 && type < scrapViews.length) {
            return retrieveFromScrap(scrapViews[type], position);
        }
        return null;
    }

    /**
     * Adds a new scrap view to the recycler
     *
     * @param view     The scrap view
     * @param position The position of the view to be added
     * @param type     The type of the view
     */
    void addScrapView(View view, int position, int type) {
        // Storing at a position already present replaces that view. With several types, type is
        // not range-checked here.
        if (viewTypeCount == 1) {
            currentScrapViews.put(position, view);
        } else {
            scrapViews[type].put(position, view);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // setAccessibilityDelegate exists only from API 14. Clearing it keeps a reused view
            // from carrying its old delegate.
            view.setAccessibilityDelegate(null);
        }
    }

    /**
     * Finalizes the current layout pass by moving the active views to the scrap heap
     */
    void moveActiveToScrap() {
        View[] activeViews = this.activeViews;
        int[] activeViewTypes = this.activeViewTypes;
        boolean hasMultipleScraps = viewTypeCount > 1;
        SparseArray<View> scrapViews = currentScrapViews;
        // Each moved slot is cleared and its type reset to -1, so the view cannot be moved twice.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                // Negative types are dropped instead of stored.
                if (!shouldRecycleViewType(whichScrap)) {
                    // Do not store the view
                    continue;
                }

                if (hasMultipleScraps) {
                    scrapViews = this.scrapViews[whichScrap];
                }
                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // Clear accessibility delegate.
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        trimScrapViews();
    }

    /**
     * Removes all but the required views from the recycler
     */
    private void trimScrapViews() {
        // Each heap is cut to at most activeViews.length entries, dropping the highest keys first.
        // Example: 5 entries with 2 active keeps the 2 lowest keys. When the excess is zero or
        // negative, nothing is removed.
        int desired = activeViews.length;
        int scrapCount = viewTypeCount;
        for (int i = 0; i < scrapCount; i++) {
            SparseArray<View> scrap = scrapViews[i];
            int size = scrap.size();
            int excess = size - desired;
            // Reverse loop allows indices to remain valid as items are removed
            for (int j = size - 1; j >= size - excess; j--) {
                scrap.remove(scrap.keyAt(j));
            }
        }
    }

    /**
     * Takes a view out of the heap: the one stored for the given position if present,
     * otherwise the last one in the heap. Returns null if the heap is empty.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        // SparseArray keeps keys in ascending order, so the fallback takes the view with the
        // highest stored position.
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            int index = size - 1;
            View view = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return view;
        } else {
            return null;
        }
    }

}

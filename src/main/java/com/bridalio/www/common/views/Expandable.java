package com.bridalio.www.common.views;

/**
 * Adapter side of PinnedSectionListView: rows whose view type answers true stay pinned on top.
 */
public interface Expandable {
    /**
     * Receives the value from getItemViewType, not a row position.
     */
    boolean useAltLayout(int viewType);
}

/*
 * Fragment version of BaseSwipAty. setupLayout wires swip_refresh to onPullRefresh and then lets
 * BaseFragment add the empty and loading views. bindSwipeRefreshLayout does only the wiring, for a
 * layout the caller supplies, and adds no views. BaseListFragment uses it because it does not run
 * this setupLayout.
 */
package com.bridalio.www.base.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.FrameLayout;

import cn.xfli.wm.R;

public abstract class BaseSwipFragment extends BaseFragment {
    public SwipeRefreshLayout swipeRefreshLayout;
    @Override
    protected void setupLayout(FrameLayout frameLayout) {
        // swip_refresh must exist in the FrameLayout, or the next line throws on null.
        swipeRefreshLayout=(SwipeRefreshLayout)frameLayout.findViewById(R.id.swip_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_theme,R.color.blacke);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onPullRefresh();
            }
        });
        super.setupLayout(frameLayout);
    }
    /**
     * Replaces the field; a previously bound layout keeps its own listener.
     */
    protected void bindSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout){
        this.swipeRefreshLayout=swipeRefreshLayout;
        this.swipeRefreshLayout.setColorSchemeResources(R.color.main_theme,R.color.blacke);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onPullRefresh();
            }
        });
    }
    protected abstract void onPullRefresh();
}

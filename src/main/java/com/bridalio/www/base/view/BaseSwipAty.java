/*
 * Puts pull-to-refresh between BaseAty and its subclasses. setupLayout finds swip_refresh in the
 * given FrameLayout, colours its spinner and sends refresh gestures to the abstract onPullRefresh.
 * It then calls BaseAty.setupLayout to add the loading view.
 */
package com.bridalio.www.base.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.FrameLayout;

import cn.xfli.wm.R;

public abstract class BaseSwipAty extends BaseAty{

    protected SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void setupLayout(FrameLayout frameLayout) {
        // The FrameLayout must contain swip_refresh; without it this is null and the next call
        // throws.
        swipeRefreshLayout= (SwipeRefreshLayout) frameLayout.findViewById(R.id.swip_refresh);
        //下拉刷新的过程中转圈圈的颜色

        swipeRefreshLayout.setColorSchemeResources(R.color.main_theme,R.color.blacke);

        /**
         * 在 setOnRefreshListener中会调用 onPullRefresh
         */
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onPullRefresh();
            }
        });


        super.setupLayout(frameLayout);
    }
    protected abstract void onPullRefresh();
}

/*
 * Paging list base for fragments, layered over BaseSwipFragment. setupLayout binds swip_refresh
 * through bindSwipeRefreshLayout and adds a pull-to-refresh empty view that calls reloadData. It
 * installs the same bottom-load and top-only-refresh scroll logic as BaseListAty. listLoadingView
 * is added last, so it covers the empty view while visible. onRequestError from ErrorCallback is
 * left empty for subclasses.
 */
package com.bridalio.www.base.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.bridalio.www.resterror.ErrorCallback;

import lanritra.unity.Count;

/**
 * List fragment. It never calls super.setupLayout, so the empty view and loadingView from
 * BaseFragment are never added; only listLoadingView and emptyRefreshLayout are used.
 */
public abstract class BaseListFragment<T> extends BaseSwipFragment implements ErrorCallback {

    private ListView listView;
    protected Count pageInfo;
    protected View listLoadingView;
    protected SwipeRefreshLayout emptyRefreshLayout;

    @Override
    protected void setupLayout(FrameLayout frameLayout) {
        // Final so the scroll listener can capture it to toggle refreshing.
        final SwipeRefreshLayout refreshLayout=(SwipeRefreshLayout)frameLayout.findViewById(R.id.swip_refresh);


        /**
         * 在BaseFragment2中就是去setOnRefreshListener
         */
        super.bindSwipeRefreshLayout(refreshLayout);

        // Private, so subclasses cannot reach the list through this field.
        listView=(ListView)frameLayout.findViewById(R.id.listview);
        /*
         * 设置空的view
         */
        emptyRefreshLayout=(SwipeRefreshLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty,null);
        // The same colours that bindSwipeRefreshLayout gives the outer refresh layout, so both
        // spinners look alike.
        emptyRefreshLayout.setColorSchemeResources(R.color.main_theme,R.color.blacke);
        emptyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        emptyRefreshLayout.findViewById(R.id.tv_re_load).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });

        frameLayout.addView(emptyRefreshLayout);

        // AdapterView toggles between this view and the list as the adapter empties or fills.
        listView.setEmptyView(emptyRefreshLayout);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with perpage 15 and pagenow 3, more than 45 rows are needed and the
                // last one must be on screen; a zero perpage never loads more.
                if(pageInfo != null && pageInfo.perpage != 0 && totalItemCount > pageInfo.perpage*pageInfo.pagenow
                        && totalItemCount-(firstVisibleItem+visibleItemCount) == 0){
                    loadMore();
                }

                if(firstVisibleItem == 0){
                    refreshLayout.setEnabled(true);//listView的第一个item为0时,可以刷新
                }else{
                    refreshLayout.setEnabled(false);
                }
            }
        });
        //loadingview2布局
        listLoadingView=LayoutInflater.from(getActivity()).inflate(R.layout.view_loading,null);
        // Added after emptyRefreshLayout so it stacks on top.
        frameLayout.addView(listLoadingView);
    }

    @Override
    public void onRequestError() {

    }

    protected abstract void loadMore();


    protected abstract void reloadData();


}

/*
 * List activity base that layers paging and an empty state over BaseSwipAty. setupLayout finds the
 * refresh layout and ListView and adds a pull-to-refresh empty view that calls reloadData. A
 * scroll listener calls loadMore at the bottom and enables the outer refresh only at the top. It
 * then calls super, which wires swip_refresh to onPullRefresh and adds the loading view last.
 * pageInfo is never assigned here, and while it is null loadMore never fires.
 */
package com.bridalio.www.base.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.xfli.wm.R;

import lanritra.unity.Count;

public abstract class BaseListAty extends BaseSwipAty {

    protected ListView listView;
    protected Count pageInfo;
    protected android.support.v4.widget.SwipeRefreshLayout emptyRefreshLayout;
    @Override
    protected void setupLayout(FrameLayout frameLayout) {
        // Final so the anonymous scroll listener can capture it.
        final SwipeRefreshLayout refreshLayout= (SwipeRefreshLayout) frameLayout.findViewById(R.id.swip_refresh);
        listView= (ListView) frameLayout.findViewById(R.id.listview);

        /**
         * 设置listview的空布局
         */

        emptyRefreshLayout=(SwipeRefreshLayout) LayoutInflater.from(this).inflate(R.layout.view_list_empty,null);
        emptyRefreshLayout.setColorSchemeResources(R.color.main_theme,R.color.blacke);//主题色和黑色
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


        // When the adapter is empty, ListView shows this view and hides itself, and it swaps them
        // back once rows exist.
        listView.setEmptyView(emptyRefreshLayout);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Needs more rows than perpage times pagenow, with the last row visible. Example:
                // with perpage 10 and pagenow 2, 21 rows where first 15 plus 6 visible equals 21
                // triggers loadMore, but 20 rows never do.
                if(pageInfo!=null &&pageInfo.perpage!=0 &&
                        totalItemCount > pageInfo.perpage*pageInfo.pagenow &&totalItemCount-(firstVisibleItem+visibleItemCount)==0){
                    loadMore();//滚动到底部时加载下一页
                }
                if (firstVisibleItem == 0) {
                    refreshLayout.setEnabled(true);//listview显示第一条时才允许下拉刷新
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        // Called last, so BaseAty's loading view is added after the empty view and draws over it.
        super.setupLayout(frameLayout);
    }

    protected abstract void loadMore();
    protected abstract void reloadData();
}

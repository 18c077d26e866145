/*
 * Lists the status history of the order whose id the hosting OrderInfoTabAty_ holds. Once the
 * views are bound, it installs an empty adapter and fetches the history on a background thread
 * with the session token. The parsed result goes to showOrderStatus on the UI thread, which
 * reverses it and hands it to the adapter. Pull-to-refresh repeats the fetch, and a null reply or
 * a request error only clears the loading indicators.
 */
package com.bridalio.www.module.order.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.resterror.ErrorCallback;
import com.bridalio.www.resterror.ErrorHandlerBean;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.base.view.BaseSwipFragment;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.module.order.activitys.OrderInfoTabAty_;
import com.bridalio.www.module.order.adapter.OrderStatusAdapter;

import java.util.Collections;

import lanritra.unity.OrderStatusList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EFragment(R.layout.fgt_order_status)
public class OrderStatusFragment extends BaseSwipFragment implements ErrorCallback {
    @Bean
    UserSession userSession;
    @Bean
    ErrorHandler responseChecker;
    @Bean
    ErrorHandlerBean errorHandler;
    @RestService
    protected TokenApi restClient;
    // 数据对象
    OrderStatusAdapter adapter;

    // 布局控件
    @ViewById
    ListView listView;
    @ViewById
    FrameLayout rootView;

    @AfterInject
    void setupErrorHandling() {
        restClient.setRestErrorHandler(errorHandler);
        errorHandler.setCallback(this);
    }

    @AfterViews
    void initViews() {
        setupLayout(rootView);
        // Starts with no items; rows appear only after showOrderStatus replaces them.
        adapter = new OrderStatusAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        loadOrderStatus();
    }

    @Background
    void loadOrderStatus() {
        String result = restClient.getOrderStatus(userSession.getToken(getActivity()), ((OrderInfoTabAty_) getActivity()).orderId);
        if (result != null) {
            OrderStatusList model = new Gson().fromJson(result, OrderStatusList.class);
            showOrderStatus(model);
        } else {
            hideLoading();
        }
    }

    @UiThread
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @UiThread
    void showOrderStatus(OrderStatusList result) {
        if (responseChecker.handleResponse(getActivity(), result)) {
            if (result.getData() != null && result.getData().getList() != null) {
                // Reverses the list in place before display, e.g. [a, b, c] becomes [c, b, a].
                // Null data or a null list leaves the adapter's current rows unchanged.
                Collections.reverse(result.getData().getList());
                adapter.replaceItems(result.getData().getList());
            }
        }
        // Runs even when handleResponse rejects the reply, so the spinner is always cleared.
        loadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPullRefresh() {
        loadOrderStatus();
    }

    @Override
    public void onRequestError() {
        loadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

}

/*
 * Shows the logged-in user's orders in a paged list, with a login overlay shown in its place when
 * no one is logged in. initViews builds the adapter and overlay, then either loads page 1 or hides
 * the loading view. loadOrders fetches a page of JSON from restClient, parses it with Gson into an
 * OrderList and hands it to showOrders, which validates it, replaces or appends the adapter items
 * and stops the spinners. The volatile loading flag works as a gate: loadOrders closes it, and it
 * is reopened by showOrders or, on a failed request, by onRequestError. A pull-refresh, load-more,
 * reload or broadcast that arrives while the gate is closed does nothing.
 */
package com.bridalio.www.module.main.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.base.view.BaseListFragment;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.module.login.activitys.LoginAty_;
import com.bridalio.www.module.main.adapters.OrderAdapter;
import com.bridalio.www.module.order.activitys.OrderInfoTabAty_;
import com.bridalio.www.resterror.ErrorCallback;
import com.bridalio.www.resterror.ErrorHandlerBean;

import java.util.List;

import lanritra.unity.Order;
import lanritra.unity.OrderList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EFragment(R.layout.fgt_main_order)
public class OrderFragment extends BaseListFragment<Order> implements ErrorCallback {

    /**
     * Kept equal to the adapter's items after each load so openOrder can index it by list
     * position.
     */
    List<Order> orderList;
    OrderAdapter adapter;
    View loginContainer;
    View loginButton;
    @ViewById
    SwipeRefreshLayout refreshLayout;
    @ViewById
    SwipeRefreshLayout emptyRefreshLayout2;
    @ViewById
    FrameLayout rootLayout;

    @ViewById
    ListView listView;
    @Bean
    ErrorHandler listValidator;
    @Bean
    UserSession userSession;
    @Bean
    ErrorHandlerBean restErrorHandler;
    @RestService
    protected TokenApi restClient;

    /**
     * Starts open, so the first loadOrders call goes through.
     */
    volatile boolean loading = true;

    /**
     * Links the two objects both ways: restClient reports failures to restErrorHandler, which
     * calls back into this fragment's onRequestError.
     */
    @AfterInject
    void setupRestClient() {
        restClient.setRestErrorHandler(restErrorHandler);
        restErrorHandler.setCallback(this);
    }

    @AfterViews
    void initViews() {
        super.setupLayout(rootLayout);
        restErrorHandler.setCallback(this);
        adapter = new OrderAdapter(getActivity());
        listView.setAdapter(adapter);

        // Inflated without a parent, so the overlay root's layout_ attributes are ignored and
        // addView gives it the frame's default parameters.
        loginContainer = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_order_no_login, null);
        loginButton = loginContainer.findViewById(R.id.login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginAty_.intent(getActivity()).startForResult(10);
            }
        });
        // Added after the list content, so it is drawn above it until hidden.
        rootLayout.addView(loginContainer);
        // When logged in, the overlay is hidden and page 1 is loaded in reset mode; otherwise only
        // the loading view is hidden and the overlay stays on top.
        if (userSession.isLoggedIn(getActivity())) {

            loginContainer.setVisibility(View.GONE);
            loadOrders(true, 1);
        } else {
            // 显示登录界面
            listLoadingView.setVisibility(View.GONE);
        }

    }

    @ItemClick
    void openOrder(int position) {
        // the load-more footer row holds no order
        if (position >= orderList.size()) return;
        //手机端的订单信息
        OrderInfoTabAty_.intentBuilder(getActivity()).withOrderId(orderList.get(position).orderid).start();
    }


    @Background
    void loadOrders(boolean resetMode, int page) {

        // A fragment that has already left its activity loads nothing and keeps the gate open.
        if (loading && getActivity() != null) {
            loading = false;
            // The token is read through the application context; the raw response string is parsed
            // by Gson, and showOrders runs on whatever that yields.
            OrderList orders = new Gson().fromJson(restClient.getMyOrders(userSession.getToken(getActivity()
                    .getApplicationContext()), page), OrderList.class);
            showOrders(orders, resetMode);
        }

    }

    @UiThread
    void showOrders(OrderList orders, boolean resetMode) {

        // If the fragment is detached or the validator rejects the response, the items stay as
        // they are, but the cleanup below still runs and reopens the gate.
        if (getActivity() != null && listValidator.handleResponse(getActivity().getApplicationContext(), orders)) {

            // importent: do not use orderlist.add()

            if (orders != null && orders.getData() != null && orders.getData().getList() != null && orders.getData()
                    .getCount() != null) {
                orderList = orders.getData().getList();
                pageInfo = orders.getData().getCount();
                // A refresh requests page 1 with resetMode true and replaces the items; loadMore
                // requests the next page with resetMode false and appends it.
                if (resetMode) {
                    adapter.setItemsWithPage(orderList, pageInfo);
                } else {
                    adapter.appendItemsWithPage(orderList, pageInfo);
                }
                // After an append, the adapter holds every page loaded so far, so orderList is
                // re-read to keep item positions in step with the list.
                orderList = adapter.getItems();

            }
        }
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        emptyRefreshLayout.setRefreshing(false);
        listLoadingView.setVisibility(View.GONE);
        // Reopening the gate last means no new load can start until the spinners and loading view
        // have been reset.
        loading = true;
    }

    @Override
    protected void onPullRefresh() {
        loadOrders(true, 1);
    }

    @Override
    protected void loadMore() {
        // The next page comes from the last page info received: with pagenow 2 this requests page
        // 3 and appends it.
        loadOrders(false, pageInfo.pagenow + 1);

    }

    /**
     * When logged out, the overlay is shown again and the adapter is emptied; when logged in, page
     * 1 is reloaded behind the loading view.
     */
    public void refreshLoginState() {
        if (userSession.isLoggedIn(getActivity())) {
            loginContainer.setVisibility(View.GONE);
            listLoadingView.setVisibility(View.VISIBLE);
            loadOrders(true, 1);
        } else {
            loginContainer.setVisibility(View.VISIBLE);
            adapter.clearItems();
        }

    }

    @Override
    protected void reloadData() {
        // Shows the empty-state spinner, which showOrders or finishLoading turns off again.
        emptyRefreshLayout.setRefreshing(true);
        loadOrders(true, 1);
    }

    @Receiver(actions = "com.bridalio.www.ACTION_ORDER_CHANGE")
    void onOrderChanged() {
        listLoadingView.setVisibility(View.VISIBLE);
        loadOrders(true, 1);
    }

    /**
     * Stops both spinners and reopens the loading gate after a failed request.
     */
    void finishLoading() {
        refreshLayout.setRefreshing(false);
        emptyRefreshLayout.setRefreshing(false);
        loading = true;
    }

    @Override
    public void onRequestError() {
        finishLoading();
        listLoadingView.setVisibility(View.GONE);
    }
}

/*
 * Extends OrderFragment with its collaborators, view bindings and thread hops. onCreate installs
 * this fragment's notifier and runs init_, which assigns concrete collaborators, adds the
 * order-change action and calls setupRestClient. It then registers the receiver, which onDestroy
 * unregisters. onViewCreated fires the notifier, so onViewChanged binds the list, refresh layouts
 * and root frame, wires item clicks and then calls initViews. loadOrders is moved to the
 * BackgroundExecutor and showOrders is posted to the main looper, so a request goes from the
 * caller, to a worker thread, and back to the UI thread.
 */
package com.bridalio.www.module.main.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.OrderList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderFragmentWrapper
    extends OrderFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter_ = new IntentFilter();
    /**
     * Routes the order-change broadcast to onOrderChanged, which reloads page 1.
     */
    private final BroadcastReceiver orderChangeReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onOrderChanged();
        }

    }
    ;
    private View contentView_;
    private Handler handler = new Handler(Looper.getMainLooper());

    public OrderFragmentWrapper() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and put back at the end of onCreate, so only the listener
        // from init_ goes into this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered after init_ has added the action to intentFilter_.
        getActivity().registerReceiver(orderChangeReceiver, intentFilter_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null outside the window between onCreateView and onDestroyView.
     */
    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        } else {
            return contentView_.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            // Inflated without attaching, only when the superclass supplies no view.
            view = inflater.inflate(R.layout.fgt_main_order, container, false);
        }
        contentView_ = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * setupRestClient is called last because it dereferences both restClient and restErrorHandler,
     * which are assigned just above.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(getActivity());
        listValidator = SingletonErrorHandler.getInstance(getActivity());
        restErrorHandler = PostingErrorHandler.create(getActivity());
        userSession = SessionHelper.getInstance(getActivity());
        intentFilter_.addAction("com.bridalio.www.ACTION_ORDER_CHANGE");
        setupRestClient();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields stay null when their ids are absent from fgt_main_order.
        listView = ((ListView) hasViews.findViewById(R.id.listview));
        emptyRefreshLayout2 = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swip_refresh_empty));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swip_refresh));
        rootLayout = ((FrameLayout) hasViews.findViewById(R.id.fl_root));
        if (listView != null) {
            // Item clicks pass the raw list position to openOrder.
            listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openOrder(position);
                }

            }
            );
        }
        // initViews dereferences rootLayout and listView, so those ids must exist in the layout.
        initViews();
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration made in onCreate.
        getActivity().unregisterReceiver(orderChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void showOrders(final OrderList orders, final boolean resetMode) {
        // The @UiThread body runs later on the main thread, so calling showOrders from the worker
        // thread in loadOrders is allowed.
        handler.post(new Runnable() {


            @Override
            public void run() {
                OrderFragmentWrapper.super.showOrders(orders, resetMode);
            }

        }
        );
    }

    @Override
    public void loadOrders(final boolean resetMode, final int page) {
        // The caller returns at once: for example onPullRefresh calls loadOrders(true, 1), the
        // superclass body then runs on an executor thread, and its showOrders call is posted back
        // to the UI thread.
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrderFragmentWrapper.super.loadOrders(resetMode, page);
                } catch (Throwable _e) {
                    // A throwable from the request or parsing goes to the default
                    // uncaught-exception handler instead of being dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }

        }
        );
    }
}

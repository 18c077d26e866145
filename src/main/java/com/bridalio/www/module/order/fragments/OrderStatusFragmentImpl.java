/*
 * Hooks OrderStatusFragment into the lifecycle. onCreate injects the REST client, the error
 * handlers and the session, then links them through setupErrorHandling. onViewCreated binds
 * listView and rootView and calls initViews, which starts the first load. loadOrderStatus is
 * rerouted to a worker thread, while showOrderStatus and hideLoading are posted to the main
 * thread, each delegating to the superclass body.
 */
package com.bridalio.www.module.order.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.bridalio.www.resterror.PostingErrorHandler;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;

import lanritra.unity.OrderStatusList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderStatusFragmentImpl
        extends OrderStatusFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * UI-thread wrappers post here, so showOrderStatus and hideLoading always run on the main
     * looper after the current message finishes.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier during injection so the listener registration lands on
        // it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // No view exists before onCreateView or after onDestroyView, so lookups return null then.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates fgt_order_status when the superclass returns no view.
            contentView_ = inflater.inflate(R.layout.fgt_order_status, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectDependencies(Bundle savedInstanceState_) {
        // setupErrorHandling is called last because it uses the restClient and errorHandler
        // assigned just above.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.restClient = new ShopApiClient(getActivity());
        this.errorHandler = PostingErrorHandler.create(getActivity());
        this.userSession = SessionHelper.getInstance(getActivity());
        this.responseChecker = SingletonErrorHandler.getInstance(getActivity());
        setupErrorHandling();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for every new view, so a recreated view refetches the status
        // list.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.listview));
        rootView = ((FrameLayout) hasViews.findViewById(R.id.root_view));
        // Must come after both lookups, because initViews uses listView and rootView straight
        // away.
        initViews();
    }

    @Override
    public void showOrderStatus(final OrderStatusList result) {
        handler_.post(new Runnable() {


            public void run() {
                OrderStatusFragmentImpl.super.showOrderStatus(result);
            }

        });
    }

    @Override
    public void hideLoading() {
        handler_.post(new Runnable() {


            public void run() {
                OrderStatusFragmentImpl.super.hideLoading();
            }

        });
    }

    @Override
    public void loadOrderStatus() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    // The network call and parsing run on BackgroundExecutor, and any Throwable is
                    // passed to the default uncaught-exception handler.
                    OrderStatusFragmentImpl.super.loadOrderStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}

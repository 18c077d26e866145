/*
 * Extends MyFragment with its collaborators, view bindings, click wiring and thread hops. onCreate
 * installs this fragment's view notifier and runs init_, which assigns the REST client, session
 * and the two error handlers and adds the order-change action to the filter. It then registers the
 * broadcast receiver, which onDestroy unregisters. Once the view exists, onViewCreated fires the
 * notifier, so onViewChanged binds the view fields and listeners and then calls initViews.
 * showSignResult, showUser and stopRefreshing post the superclass call to the main looper, while
 * signIn and loadUser run the superclass call on the BackgroundExecutor.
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
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.Result;
import lanritra.unity.User;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFragment_
    extends MyFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects this fragment's OnViewChangedListener during onCreate and later fires onViewChanged
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Starts empty; init_ adds the order-change action before onCreate registers the receiver with
     * it, so the receiver matches that one action.
     */
    private final IntentFilter intentFilter_ = new IntentFilter();
    /**
     * Forwards each broadcast that matches intentFilter_ to onOrderChanged, with no check of the
     * intent's contents.
     */
    private final BroadcastReceiver orderChangeReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onOrderChanged();
        }

    }
    ;
    private View contentView_;
    /**
     * Bound to the main looper, so a Runnable posted here runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public MyFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so the listener registered inside
        // init_ lands in this fragment's notifier; the old one is put back once registration is
        // done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the superclass sees restClient, userSession and the
        // handlers already assigned.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registration comes after init_ has added the action to the filter.
        getActivity().registerReceiver(orderChangeReceiver, intentFilter_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * View lookups go through the inflated content view, so they return null before onCreateView
     * and after onDestroyView, and each null check in onViewChanged then skips its wiring.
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
        // The superclass may supply its own view; only when it returns null is fgt_main_my
        // inflated, not attached, since the fragment manager adds it to the container.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fgt_main_my, container, false);
        }
        contentView_ = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference makes findViewById return null once the view hierarchy is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * The listener is registered first, and setupRestClient runs last, after all four
     * collaborators have been assigned.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(getActivity());
        userSession = SessionHelper.getInstance(getActivity());
        validator = SingletonErrorHandler.getInstance(getActivity());
        errorHandler = PostingErrorHandler.create(getActivity());
        intentFilter_.addAction("com.bridalio.www.ACTION_ORDER_CHANGE");
        setupRestClient();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as the HasViews, so every lookup below goes
        // through findViewById above.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned even when its id is not in the layout, in which case it holds
        // null.
        phoneText = ((TextView) hasViews.findViewById(R.id.phone_tip));
        balanceContainer = hasViews.findViewById(R.id.container_my_balance);
        sellerFunctionText = ((TextView) hasViews.findViewById(R.id.tv_seller_function));
        contentLayout = hasViews.findViewById(R.id.fgt_main_my);
        scoreContainer = hasViews.findViewById(R.id.container_my_score);
        nameText = ((TextView) hasViews.findViewById(R.id.username_tip));
        scorePlaceholder = hasViews.findViewById(R.id.iv_my_score);
        hiddenText = ((TextView) hasViews.findViewById(R.id.tv_haoyebao));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swip_refresh));
        scoreText = ((TextView) hasViews.findViewById(R.id.tv_my_score));
        balanceText = ((TextView) hasViews.findViewById(R.id.tv_my_balance));
        sellerEntry = hasViews.findViewById(R.id.ll_seller);
        balancePlaceholder = hasViews.findViewById(R.id.iv_my_balance);
        // Listeners are attached only to views that were found; a missing view is skipped without
        // error.
        if (hiddenText != null) {
            hiddenText.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openHelp();
                }

            }
            );
        }
        // The same local is reused for each click target; these eight targets all call the
        // superclass onClick with the clicked view.
        View view = hasViews.findViewById(R.id.lv_my_accout);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.ll_my_balance);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.ll_my_score);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.tv_score_market);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.tv_every_sign);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.tv_seller_receiver);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }

            }
            );
        }
        if (sellerFunctionText != null) {
            sellerFunctionText.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }

            }
            );
        }
        view = hasViews.findViewById(R.id.tv_comfirm_order);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyFragment_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, so initViews can use every field bound above.
        initViews();
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration in onCreate.
        getActivity().unregisterReceiver(orderChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void showSignResult(final Result result) {
        // The superclass call runs later on the main thread, so the caller returns before the view
        // is updated.
        handler.post(new Runnable() {


            @Override
            public void run() {
                MyFragment_.super.showSignResult(result);
            }

        }
        );
    }

    @Override
    public void showUser(final User user) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                MyFragment_.super.showUser(user);
            }

        }
        );
    }

    @Override
    public void stopRefreshing() {
        // Can be called from the background tasks below, since the spinner change is posted to the
        // UI thread.
        handler.post(new Runnable() {


            @Override
            public void run() {
                MyFragment_.super.stopRefreshing();
            }

        }
        );
    }

    @Override
    public void signIn() {
        // The empty id and serial with zero delay make the task run at once, with no grouping or
        // cancellation key.
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyFragment_.super.signIn();
                } catch (Throwable _e) {
                    // A throwable from the superclass call goes to the default uncaught-exception
                    // handler as if the worker thread had not caught it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }

        }
        );
    }

    @Override
    public void loadUser() {
        // Same as signIn: the caller returns at once and the superclass loadUser runs on an
        // executor thread.
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyFragment_.super.loadUser();
                } catch (Throwable _e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }

        }
        );
    }
}

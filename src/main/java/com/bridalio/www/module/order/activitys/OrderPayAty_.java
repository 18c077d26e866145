/*
 * Extends OrderPayAty with its wiring. onCreate reads the "m_order" and "m_seller" extras, creates
 * the API client, session and error handlers, and registers a local receiver for the
 * ACTION_WX_PAY_OK broadcast. Setting the layout then binds the views and click listeners and
 * calls initViews. Loading the user, gateway and payment list, submitting, confirming and Alipay
 * payment all run off the main thread on BackgroundExecutor, while each result callback is posted
 * back to the main looper before it reaches the base class. An activity result with request code
 * 0x3e8 goes to onWapPayResult.
 */
package com.bridalio.www.module.order.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.common.views.MyListView;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.BaseUnity;
import lanritra.unity.GateWay;
import lanritra.unity.Order;
import lanritra.unity.Payment;
import lanritra.unity.PaymentList;
import lanritra.unity.Seller;
import lanritra.unity.User;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderPayAty_
        extends com.bridalio.www.module.order.activitys.OrderPayAty
        implements HasViews, OnViewChangedListener {
    /**
     * This per-instance notifier collects view-binding listeners, so setting this activity's
     * content view runs only its own listeners.
     */
    private final OnViewChangedNotifier viewChangedNotifier;
    {
        viewChangedNotifier = new OnViewChangedNotifier();
    }

    private final android.content.IntentFilter receiverFilter = new android.content.IntentFilter();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // This notifier is the current one only while init_ and super.onCreate run, so
        // registerOnViewChangedListener in init_ attaches to it. The previous notifier is restored
        // afterwards so that other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after init_, so order, seller and the clients already exist when
        // onViewChanged calls initViews.
        setContentView(R.layout.ac_pay_order);
    }

    private void init_(android.os.Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just made this activity's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(this);
        userSession = SessionHelper.getInstance(this);
        restErrorHandler = PostingErrorHandler.create(this);
        responseChecker = SingletonErrorHandler.getInstance(this);
        // initViews, which runs later from onViewChanged, therefore sees order and seller already
        // set. A missing key leaves its field as it was.
        readExtras();
        receiverFilter.addAction("com.bridalio.www.ACTION_WX_PAY_OK");
        // This registration is paired with the unregistration in onDestroy. A broadcast that
        // arrives in between calls onWxPayOk on the main thread, where LocalBroadcastManager
        // delivers.
        LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver, receiverFilter);
        setupErrorHandler();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies only after the view exists, so the bindings re-run
        // whichever overload is used.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static OrderPayAtyBuilder createIntentBuilder(Context context) {
        return new OrderPayAtyBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform dispatches onBackPressed itself only from API level 5. On older versions
        // the first, non-repeated back press is therefore forwarded here, and the event still goes
        // on to super.
        if ((SdkVersionHelper.getSdkInt() < 5) &&
                (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids missing from the current layout, hence the null checks
        // before the listeners are attached below.
        balanceText = ((TextView) hasViews.findViewById(R.id.tv_my_balance));
        payAmountText = ((TextView) hasViews.findViewById(R.id.tv_other_pay));
        amountText = ((TextView) hasViews.findViewById(R.id.tv_total_price));
        walletCheckBox = ((CheckBox) hasViews.findViewById(R.id.ck_self_pay));
        payButton = ((TextView) hasViews.findViewById(R.id.tv_submit));
        paymentList = ((MyListView) hasViews.findViewById(R.id.listview));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        walletLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_my_balance));
        if (payButton!= null) {
            payButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onPayClick();
                }
            }
            );
        }
        if (walletCheckBox!= null) {
            walletCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    onWalletCheckedChanged(checked);
                }
            });
        }
        if (paymentList!= null) {
            paymentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked row's adapter item must be a Payment, or the cast throws
                    // ClassCastException.
                    onPaymentItemClick(((Payment) parent.getAdapter().getItem(position)));
                }
            });
        }
        // Runs after every field above is bound, so initViews can use any of these views.
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras bundle, order and seller keep their existing values.
        if (extras_!= null) {
            if (extras_.containsKey("m_order")) {
                order = ((Order) extras_.getParcelable("m_order"));
            }
            if (extras_.containsKey("m_seller")) {
                seller = ((Seller) extras_.getParcelable("m_seller"));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // On a new intent, its extras replace order and seller, and either one stays unchanged
        // when its key is absent.
        readExtras();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops the pay-success broadcast from reaching a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver payReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onWxPayOk();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only request code 0x3e8 is handled here; other codes get just the base handling.
        switch (requestCode) {
            case 0x3e8:
                onWapPayResult(resultCode);
                break;
        }
    }

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread no matter which thread
     * reports a result.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onUserLoaded(final User user) {
        // Results may arrive from BackgroundExecutor threads. Posting moves the base handler onto
        // the main thread, where it runs after the current main-thread message finishes and never
        // inline.
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                OrderPayAty_.super.onUserLoaded(user);
            }
        });
    }

    @Override
    public void onSubmitResult(final BaseUnity result, final String paymentId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OrderPayAty_.super.onSubmitResult(result,paymentId);
            }
        });
    }

    @Override
    public void onAlipayResult(final String result) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                OrderPayAty_.super.onAlipayResult(result);
            }
        });
    }

    @Override
    public void onGateWayLoaded(final GateWay gateway) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                OrderPayAty_.super.onGateWayLoaded(gateway);
            }
        });
    }

    @Override
    public void onPaymentListLoaded(final PaymentList payments) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                OrderPayAty_.super.onPaymentListLoaded(payments);
            }
        });
    }

    @Override
    public void onConfirmResult(final BaseUnity result) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                OrderPayAty_.super.onConfirmResult(result);
            }
        });
    }

    @Override
    public void loadPaymentList() {
        // The base implementation runs on a BackgroundExecutor thread, and this call returns at
        // once. Any Throwable is handed to the default uncaught-exception handler instead of being
        // lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrderPayAty_.super.loadPaymentList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadUserInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrderPayAty_.super.loadUserInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadGateWay() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrderPayAty_.super.loadGateWay();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The arguments are captured as finals, so the task uses the values passed at call time.
     */
    @Override
    public void submitOrder(final String lastPaymentCode, final String walletFlag) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrderPayAty_.super.submitOrder(lastPaymentCode,walletFlag);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void confirmPayment() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrderPayAty_.super.confirmPayment();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Follows the same background pattern, passing sign unchanged to the base payByAlipay.
     */
    @Override
    public void payByAlipay(final String sign) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrderPayAty_.super.payByAlipay(sign);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}

/*
 * Supplies what OrderInfoAty's annotations ask for: it creates the REST client, error handlers and
 * session bean, reads the orderId extra, binds every view and click listener, and sends annotated
 * methods to the right thread. onCreate runs init_ before the base onCreate. setContentView then
 * triggers onViewChanged, which binds the views and calls initViews. UI-thread methods are posted
 * to a main-looper Handler, background methods run on BackgroundExecutor, and results for request
 * code 2000 go to finishWithResult.
 */
package com.bridalio.www.module.order.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.BaseUnity;
import lanritra.unity.OrderInfo;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderInfoAty_
        extends OrderInfoAty
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the view-bound listener for this instance. Calling notifyViewChanged on it fires
     * onViewChanged once content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted work always runs on the UI thread, even when it is posted
     * from a background task.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier while init_ registers its listener, then restores the
        // previous one so other instances are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout goes through the override below, which binds the views and calls
        // initViews.
        setContentView(R.layout.ac_order_info);
    }

    private void init_(Bundle savedInstanceState) {
        // Must run while this instance's notifier is installed, or onViewChanged would never be
        // called.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(this);
        orderValidator = SingletonErrorHandler.getInstance(this);
        sessionProvider = SessionHelper.getInstance(this);
        restErrorHandler = PostingErrorHandler.create(this);
        readExtras();
        // Runs last because it links restClient and restErrorHandler, which are assigned above.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so views are bound whichever one is used.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first back press (repeat count 0) is turned into
        // onBackPressed. The key still goes to the base class afterwards.
        if (SdkVersionHelper.getSdkInt()<5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by ID in the inflated layout, and a missing ID leaves the field
        // null.
        addressText = ((TextView) hasViews.findViewById(R.id.tv_address));
        paymentText = ((TextView) hasViews.findViewById(R.id.tv_payment));
        statusText = ((TextView) hasViews.findViewById(R.id.order_statu));
        sendPriceLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_send_price));
        statusTimeText = ((TextView) hasViews.findViewById(R.id.statu_time));
        sendPriceText = ((TextView) hasViews.findViewById(R.id.tv_send_price));
        discountPriceText = ((TextView) hasViews.findViewById(R.id.tv_discout_price));
        orderIdText = ((TextView) hasViews.findViewById(R.id.tv_order_id));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        discountLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_discount));
        foodLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_food));
        orderTimeText = ((TextView) hasViews.findViewById(R.id.tv_order_time));
        discountLabelText = ((TextView) hasViews.findViewById(R.id.tv_dicount_label));
        sellerTitleText = ((TextView) hasViews.findViewById(R.id.seller_title));
        sellerLayout = hasViews.findViewById(R.id.ll_seller);
        rootView = ((FrameLayout) hasViews.findViewById(R.id.root_view));
        totalPriceText = ((TextView) hasViews.findViewById(R.id.tv_total_price));
        consigneeText = ((TextView) hasViews.findViewById(R.id.tv_consignee));
        confirmButton = ((TextView) hasViews.findViewById(R.id.bt_confirm));
        productImage = ((ImageView) hasViews.findViewById(R.id.image));
        phoneText = ((TextView) hasViews.findViewById(R.id.tv_phone));
        // Listeners are attached only when the view exists in the layout.
        if (sellerLayout != null) {
            sellerLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSellerClick();
                }
            });
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }
            });
        }
        // Called after all fields are bound, since initViews uses toolbar, rootView and the other
        // views.
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // If the key is absent, orderId keeps its previous value, which is null on a first
            // launch.
            if (extras_.containsKey("m_order_id")) {
                this.orderId = extras_.getString("m_order_id");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-reads the extras, so orderId follows it.
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2000:
                // resultCode is passed on unchanged, and finishWithResult acts only when it equals
                // 2000.
                finishWithResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void showOrderInfo(final OrderInfo order) {
        // Always posted, even when called on the UI thread, so the body runs on a later pass of
        // the main loop.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                OrderInfoAty_.super.showOrderInfo(order);
            }
        });
    }

    @Override
    public void hideLoading() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                OrderInfoAty_.super.hideLoading();
            }
        });
    }

    @Override
    public void handleConfirmResult(final BaseUnity result) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                OrderInfoAty_.super.handleConfirmResult(result);
            }
        });
    }

    @Override
    public void loadOrderInfo() {
        // Each call queues a separate task on BackgroundExecutor, so the network call never runs
        // on the UI thread, including calls from initViews and onPullRefresh.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    OrderInfoAty_.super.loadOrderInfo();
                } catch (Throwable e) {
                    // Any throwable from the load goes to the default uncaught-exception handler
                    // instead of being dropped silently.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void confirmReceipt() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    // Follows the same pattern as loadOrderInfo, here for the receipt confirmation
                    // request.
                    OrderInfoAty_.super.confirmReceipt();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}

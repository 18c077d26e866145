/*
 * Wires ConfirmOrderAty at runtime: it creates the REST client, error handlers and session helper,
 * reads the intent extras, binds views by id, attaches click listeners, and reroutes the threaded
 * methods. In onCreate, init_ runs first and calls initServices; setContentView then fires
 * onViewChanged, which binds every view field and only then calls initViews. Methods marked for
 * background work are pushed onto BackgroundExecutor, and UI-thread methods are posted to a
 * main-looper Handler. Because of this, loadSellerInfo and submitOrder never block the caller, and
 * their results reach the screen asynchronously.
 */
package com.bridalio.www.module.order.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.resterror.PostingErrorHandler;

import java.util.Map;

import lanritra.unity.Consignee;
import lanritra.unity.Food;
import lanritra.unity.OrderInfo;
import lanritra.unity.Seller;
import lanritra.unity.SellerInfo;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmOrderAty_ extends ConfirmOrderAty
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so any runnable posted here runs on the UI thread, whatever thread
     * posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the listener registration inside init_ lands on
        // onViewChangedNotifier_; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, and through it onViewChanged, view
        // binding and initViews.
        setContentView(R.layout.ac_confirm_order);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(this);
        responseChecker = SingletonErrorHandler.getInstance(this);
        sessionManager = SessionHelper.getInstance(this);
        restErrorHandler = PostingErrorHandler.create(this);
        // Extras are read before initServices, so seller, totalPrice and cartMap are in place by
        // the time initViews starts the seller fetch.
        readIntentExtras();
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ConfirmOrderAtyBuilder createBuilder(Context context) {
        return new ConfirmOrderAtyBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first press of the back key (code 4) is turned into onBackPressed
        // here; newer levels handle it in the superclass.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view field is assigned here before initViews runs; any field whose id is missing
        // from the layout stays null.
        submitView = (TextView) hasViews.findViewById(R.id.tv_submit);
        totalPriceView = (TextView) hasViews.findViewById(R.id.tv_total_price);
        discountTotalView = (TextView) hasViews.findViewById(R.id.tv_discount_total_price);
        foodContainer = (LinearLayout) hasViews.findViewById(R.id.contianer_food);
        deliverFeeLayout = (LinearLayout) hasViews.findViewById(R.id.ll_send_price);
        remarkView = (EditText) hasViews.findViewById(R.id.et_mark);
        nameView = (TextView) hasViews.findViewById(R.id.tv_name);
        discountPriceView = (TextView) hasViews.findViewById(R.id.tv_discout_price);
        deliverFeeView = (TextView) hasViews.findViewById(R.id.tv_send_price);
        discountNameView = (TextView) hasViews.findViewById(R.id.tv_discout_name);
        phoneView = (TextView) hasViews.findViewById(R.id.tv_phone);
        discountContainer = (LinearLayout) hasViews.findViewById(R.id.contianer_discount);
        addressView = (TextView) hasViews.findViewById(R.id.tv_address);
        rootView = (FrameLayout) hasViews.findViewById(R.id.root_view);
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
        // The listener is attached only when the view exists, so a layout without it just loses
        // the click.
        if (submitView != null) {
            submitView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ConfirmOrderAty_.this.onSubmitClicked();
                }
            });
        }
        // The address row itself has no field; it is only looked up to route its clicks to address
        // selection.
        View view_ll_address = hasViews.findViewById(R.id.ll_address);
        if (view_ll_address != null) {
            view_ll_address.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ConfirmOrderAty_.this.onSelectAddressClicked();
                }
            });
        }
        // Runs last, so initViews can rely on toolbar, rootView and the other fields being bound.
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each field is set only when its key is present; a missing key leaves seller and
            // cartMap null and totalPrice 0.0.
            if (extras_.containsKey("m_seller")) {
                seller = ((Seller) extras_.getParcelable("m_seller"));
            }
            if (extras_.containsKey("m_totalPrice")) {
                totalPrice = extras_.getDouble("m_totalPrice");
            }
            if (extras_.containsKey("m_cartMap")) {
                cartMap = ((Map<Food, Integer> ) extras_.getSerializable("m_cartMap"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so the fields follow a replacement intent.
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 40 is dispatched; every other result is left to the superclass.
        switch (requestCode) {
            case 40:
                Consignee chosenConsignee = null;
                Intent _data_1 = data;
                // A null intent or missing extras yields an empty Bundle, so chosenConsignee
                // becomes null instead of throwing.
                Bundle onActivityResultExtras_ = (_data_1 != null && _data_1.getExtras() != null ? _data_1.getExtras(): new Bundle());
                chosenConsignee = (onActivityResultExtras_.getParcelable("consignee"));
                onAddressResult(resultCode, data,chosenConsignee);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderCreated(final OrderInfo orderInfo) {
        // Always queued, even when called from the main thread, so the UI update runs after the
        // current message finishes.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ConfirmOrderAty_.super.onOrderCreated(orderInfo);
            }
        });
    }

    @Override
    public void showSellerInfo(final SellerInfo shopInfo) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ConfirmOrderAty_.super.showSellerInfo(shopInfo);
            }
        });
    }

    @Override
    public void showLoadError() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                ConfirmOrderAty_.super.showLoadError();
            }
        });
    }

    @Override
    public void submitOrder() {
        // Runs the real submit on a background executor. Any exception is forwarded to the default
        // uncaught-exception handler, not to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ConfirmOrderAty_.super.submitOrder();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void loadSellerInfo(final String sellerId) {
            // The seller fetch likewise runs off the main thread, and its failures go to the
            // default uncaught-exception handler.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ConfirmOrderAty_.super.loadSellerInfo(sellerId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
        );
    }

}

/*
 * Hooks OrderInfoFragment into the Android lifecycle. In onCreate it injects the REST client, the
 * session and both error handlers. Once the view exists it binds every view by id, attaches the
 * click listeners and calls initViews. The load and confirm methods are overridden to run on
 * BackgroundExecutor, and the display methods are overridden to post to a main-looper Handler,
 * each delegating to the superclass body. Data therefore moves from loadOrderInfo on a worker to
 * showOrderInfo or hideLoading on the main thread, and from confirmReceipt on a worker to
 * onConfirmResult.
 */
package com.bridalio.www.module.order.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.resterror.PostingErrorHandler;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;

import lanritra.unity.BaseUnity;
import lanritra.unity.OrderInfo;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderInfoFragmentImpl
        extends OrderInfoFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Every UI-thread wrapper posts through this handler, so the superclass body runs on a later
     * main-loop pass, even when called from the main thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed during injection so that
        // registerOnViewChangedListener attaches to it. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating fgt_order_info when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.fgt_order_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById stops returning views from a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectDependencies(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // setupErrorHandling must come after these assignments, because it dereferences restClient
        // and errorHandler.
        this.restClient = new ShopApiClient(getActivity());
        this.responseChecker = SingletonErrorHandler.getInstance(getActivity());
        this.errorHandler = PostingErrorHandler.create(getActivity());
        this.userSession = SessionHelper.getInstance(getActivity());
        setupErrorHandling();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged below once for each newly created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the current view, so every recreated view rebinds all
        // fields.
        consigneeText = ((TextView) hasViews.findViewById(R.id.tv_consignee));
        paymentText = ((TextView) hasViews.findViewById(R.id.tv_payment));
        discountDescText = ((TextView) hasViews.findViewById(R.id.tv_dicount_label));
        discountLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_discount));
        foodLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_food));
        phoneText = ((TextView) hasViews.findViewById(R.id.tv_phone));
        statusTimeText = ((TextView) hasViews.findViewById(R.id.statu_time));
        rootView = ((FrameLayout) hasViews.findViewById(R.id.root_view));
        addressText = ((TextView) hasViews.findViewById(R.id.tv_address));
        sendPriceLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_send_price));
        sendPriceText = ((TextView) hasViews.findViewById(R.id.tv_send_price));
        sellerTitleText = ((TextView) hasViews.findViewById(R.id.seller_title));
        sellerLayout = hasViews.findViewById(R.id.ll_seller);
        discountPriceText = ((TextView) hasViews.findViewById(R.id.tv_discout_price));
        orderIdText = ((TextView) hasViews.findViewById(R.id.tv_order_id));
        statusText = ((TextView) hasViews.findViewById(R.id.order_statu));
        sellerImage = ((ImageView) hasViews.findViewById(R.id.image));
        confirmButton = ((TextView) hasViews.findViewById(R.id.bt_confirm));
        orderTimeText = ((TextView) hasViews.findViewById(R.id.tv_order_time));
        totalPriceText = ((TextView) hasViews.findViewById(R.id.tv_total_price));
        // A listener is attached only when its view was found, and each one routes the tap to the
        // superclass click method.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }

            });
        }
        if (sellerLayout != null) {
            sellerLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSellerClick();
                }

            });
        }
        // Called last, after every field is set, because initViews uses rootView and starts the
        // load that fills the other views.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 is routed; any other code is left to the superclass call above.
        switch (requestCode) {
            case 2000:
                onConfirmActivityResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void showOrderInfo(final OrderInfo result) {
        handler_.post(new Runnable() {


            public void run() {
                OrderInfoFragmentImpl.super.showOrderInfo(result);
            }

        });
    }

    @Override
    public void onConfirmResult(final BaseUnity result) {
        handler_.post(new Runnable() {


            public void run() {
                OrderInfoFragmentImpl.super.onConfirmResult(result);
            }

        });
    }

    @Override
    public void hideLoading() {
        handler_.post(new Runnable() {


            public void run() {
                OrderInfoFragmentImpl.super.hideLoading();
            }

        });
    }

    @Override
    public void loadOrderInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    // The network call and Gson parsing run off the main thread. Any Throwable,
                    // including a ClassCastException from the host cast, is handed to the default
                    // uncaught-exception handler.
                    OrderInfoFragmentImpl.super.loadOrderInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void confirmReceipt() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    // Same worker-thread wrapper for the receipt confirmation request.
                    OrderInfoFragmentImpl.super.confirmReceipt();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}

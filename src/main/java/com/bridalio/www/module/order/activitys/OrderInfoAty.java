/*
 * Shows the details of one order, chosen by the orderId extra. After injection, init routes the
 * REST client's errors to restErrorHandler, with this activity as the callback. initViews sets up
 * the toolbar and image options and starts loadOrderInfo, which fetches JSON off the UI thread and
 * passes the parsed OrderInfo to showOrderInfo to fill the views. Pull to refresh repeats the same
 * load. Confirming receipt runs showConfirmDialog, then onLoadFinish, confirmReceipt and
 * handleConfirmResult, and a successful confirm reloads the order so the new status replaces the
 * old one.
 */
package com.bridalio.www.module.order.activitys;

import android.graphics.Bitmap;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bridalio.www.base.view.BaseSwipAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.url.ImageUrlBuilder;
import com.bridalio.www.common.error.DateFormatter;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.views.ConfirmDialog;
import com.bridalio.www.module.food.activitys.FoodListTabAty_;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.resterror.ErrorCallback;
import com.bridalio.www.resterror.ErrorHandlerBean;

import java.math.BigDecimal;

import lanritra.unity.BaseUnity;
import lanritra.unity.Food;
import lanritra.unity.OrderInfo;
import lanritra.unity.Seller;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@SuppressWarnings("ConstantConditions")
@EActivity(R.layout.ac_order_info)
public class OrderInfoAty extends BaseSwipAty implements ErrorCallback {

    @ViewById
    Toolbar toolbar;

    @Bean
    UserSession sessionProvider;

    @RestService
    protected TokenApi restClient;

    @Bean
    ErrorHandler orderValidator;

    @Bean
    ErrorHandlerBean restErrorHandler;

    @Extra
    String orderId;

    /**
     * Built lazily on the first confirm tap and reused for every later tap.
     */
    private ConfirmDialog tipDialog;

    /**
     * Null until an order has loaded and passed validation, so seller taps before then do nothing.
     */
    Seller seller;

    ImageLoader imageLoader;

    DisplayImageOptions displayOptions;

    @ViewById
    View sellerLayout;

    @ViewById
    TextView statusText, statusTimeText, sellerTitleText;

    @ViewById
    TextView sendPriceText, discountPriceText, totalPriceText;

    @ViewById
    TextView orderIdText, orderTimeText, paymentText, phoneText;

    @ViewById
    TextView addressText, consigneeText;

    @ViewById
    TextView discountLabelText, confirmButton;

    @ViewById
    LinearLayout foodLayout, sendPriceLayout, discountLayout;

    @ViewById
    ImageView productImage;

    @ViewById
    FrameLayout rootView;

    @AfterInject
    void init() {
        restClient.setRestErrorHandler(restErrorHandler);
        // Errors from restClient come back to this activity through ErrorCallback, which is how
        // onRequestError is reached.
        restErrorHandler.setCallback(this);
    }

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = initActionBar();
        restErrorHandler.setCallback(this);

        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.order_info));
        }

        // RGB_565 and in-sample scaling keep the decoded product image small in memory. The image
        // is cached in memory and on disk, and the loading placeholder shows until it is ready.
        displayOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.ic_loading)
                .considerExifParams(true)
                .build();
        imageLoader = ImageLoader.getInstance();

        setupLayout(rootView);

        loadOrderInfo();
    }

    @Background
    void loadOrderInfo() {
        // Runs on a background thread, and the session token plus orderId identify the request. A
        // null response means the call failed, so only the loading indicators are cleared.
        String response = restClient.getOrderInfo(sessionProvider.getToken(this), orderId);
        if (response != null) {
            OrderInfo order = new Gson().fromJson(response, OrderInfo.class);
            showOrderInfo(order);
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
    void showOrderInfo(OrderInfo order) {
        // handleResponse decides whether the parsed order is usable. If it is not, no view is
        // filled, but the loading indicators are still cleared at the end.
        if (orderValidator.handleResponse(this, order)) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(order.getData().productname);
            }
            // Kept for onSellerClick, so tapping the seller row opens that seller's food list.
            seller = new Seller(order.getData().sellerid, order.getData().productname, order.getData().lowest_deliver_fee);

            statusText.setText(order.getData().processName);
            // The confirm button shows only for these two process values. A null or any other
            // process hides it.
            if (order.getData().process != null &&
                    (order.getData().process.equals("WAIT_BUYER_CONFIRM_GOODS")
                            || order.getData().process.equals("FINISH_SEND"))) {
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                confirmButton.setVisibility(View.GONE);
            }
            // buytime is a string of seconds since the epoch and must parse as a long. Multiplying
            // by 1000 gives milliseconds, so "1500000000" becomes 1500000000000.
            statusTimeText.setText(DateFormatter.formatMonthDayTime(Long.parseLong(order.getData().buytime) * 1000));
            imageLoader.displayImage(ImageUrlBuilder.buildUrl(order.getData().img), productImage, displayOptions);
            sellerTitleText.setText(order.getData().productname);

            //order info
            orderIdText.setText(order.getData().orderid);
            // Appending "000" to the string is a second way to turn seconds into milliseconds, and
            // it gives the same value as the multiplication above.
            orderTimeText.setText(DateFormatter.formatFullDateTime(Long.parseLong(order.getData().buytime + "000")));

            totalPriceText.setText(String.format("￥%s", InputValidator.trimTrailingZeros(order.getData().paymoney)));
            // The delivery fee and discount rows are only ever made visible here, never hidden, so
            // their starting state comes from the layout.
            if (order.getData().deliver_fee != null) {
                sendPriceLayout.setVisibility(View.VISIBLE);
                sendPriceText.setText(String.format("￥%s", InputValidator.trimTrailingZeros(order.getData().deliver_fee)));
            }
            if (order.getData().cuts != null) {
                discountLayout.setVisibility(View.VISIBLE);
                // The discount amount is shown with a leading minus sign, and its description goes
                // in the label beside it.
                discountPriceText.setText(String.format("-￥%s", InputValidator.trimTrailingZeros(order.getData().cuts.cut)));
                discountLabelText.setText(order.getData().cuts.desc);
            }

            //food
            foodLayout.removeAllViews();
            // The container was emptied just above, so a refresh does not add a second copy of the
            // items. Each line price is the exact decimal product of unit price and count, for
            // example 12.5 × 2 = 25.0, before trailing zeros are trimmed.
            for (Food f : order.getData().attrs) {
                View foodItem = getLayoutInflater().inflate(R.layout.item_confirm_order_food, null);
                ((TextView) foodItem.findViewById(R.id.tv_title)).setText(f.getName());
                ((TextView) foodItem.findViewById(R.id.tv_count)).setText(String.format("×%s", f.getNum()));
                ((TextView) foodItem.findViewById(R.id.tv_price)).setText(String.format("￥%s",
                        InputValidator.trimTrailingZeros(new BigDecimal(f.getPrice()).multiply(new BigDecimal(f.getNum())).toString())));

                foodLayout.addView(foodItem);
            }

            phoneText.setText(order.getData().phone);
            paymentText.setText(order.getData().paytype);
            addressText.setText(order.getData().address);
            consigneeText.setText(order.getData().uname);
        }
        // Reached whether or not validation passed, so the spinner and the pull-to-refresh
        // indicator stop after every parsed response.
        loadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPullRefresh() {
        // Reuses the full load, and showOrderInfo rebuilds the item list from scratch.
        loadOrderInfo();
    }

    @OnActivityResult(2000)
    void finishWithResult(int result) {
        // Only a child returning result code 2000 makes this screen pass the same code back on its
        // own intent and close. Any other code leaves it open.
        if (result == 2000) {
            setResult(result, getIntent());
            finish();
        }
    }

    @Click
    void onSellerClick() {
        // Guards against taps made before an order has loaded.
        if (seller != null) {
            FoodListTabAty_.intent(this)
                    .withSeller(seller)
                    .start();
        }
    }

    @Click
    void onConfirmClick() {
        showConfirmDialog();
    }

    @Background
    void confirmReceipt() {
        // Uses the same token and orderId as the load. A null response means the call failed, so
        // only the progress dialog is closed.
        String response = restClient.confirmTrade(sessionProvider.getToken(this), orderId);
        if (response != null) {
            BaseUnity result = new Gson().fromJson(response, BaseUnity.class);
            handleConfirmResult(result);
        } else {
            dismissLoadingDialog();
        }
    }

    @UiThread
    void handleConfirmResult(BaseUnity result) {
        // On success the order is reloaded, which also refreshes the status text and the confirm
        // button's visibility.
        if (orderValidator.handleResponse(OrderInfoAty.this, result)) {
            loadOrderInfo();
        }
        dismissLoadingDialog();
    }

    void showConfirmDialog() {
        // The dialog is created once with its cancel button hidden and this activity as its
        // listener. Later taps only show it again.
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog(this);
            tipDialog.setCancelVisibility(View.GONE);
            tipDialog.setTitle(getString(R.string.tip));
            tipDialog.setMessage(getString(R.string.is_confirm_receiver));
            tipDialog.setListener(this);
        }

        tipDialog.show();
    }

    @Override
    public void onLoadFinish() {
        // Shows a blocking progress dialog before the background confirm starts. It is closed by
        // handleConfirmResult or by the null-response path in confirmReceipt.
        showLoadingDialogByRes(R.string.handleing_order);
        confirmReceipt();
    }

    @Override
    public void onRequestError() {
        // Only the full-screen loading view is hidden here.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to the Umeng analytics agent, paired with the call in onPause.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}

/*
 * Shows one order's details. The fragment fetches the order JSON on a background thread, using the
 * session token and the orderId held by the hosting OrderInfoTabAty_. It parses the JSON with
 * Gson, then fills in the status, seller, price rows, food rows and delivery contact on the UI
 * thread. Pull-to-refresh and a successful receipt confirmation both re-run the same load.
 * Confirming runs dialog, then onLoadFinish, then confirmReceipt on a worker thread, then
 * onConfirmResult, which broadcasts an order-change action and reloads.
 */
package com.bridalio.www.module.order.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.google.gson.Gson;
import com.bridalio.www.resterror.ErrorCallback;
import com.bridalio.www.resterror.ErrorHandlerBean;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.base.view.BaseSwipFragment;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.DateFormatter;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.url.ImageUrlBuilder;
import com.bridalio.www.common.views.ConfirmDialog;
import com.bridalio.www.module.food.activitys.FoodListTabAty_;
import com.bridalio.www.module.order.activitys.OrderInfoTabAty_;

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
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

/**
 * Must be hosted by OrderInfoTabAty_, because both network calls cast getActivity() to it to read
 * orderId.
 */
@EFragment(R.layout.fgt_order_info)
public class OrderInfoFragment extends BaseSwipFragment implements ErrorCallback {

    @Bean
    UserSession userSession;
    @Bean
    ErrorHandler responseChecker;
    @Bean
    ErrorHandlerBean errorHandler;
    /**
     * Both calls made through this client return a raw JSON string or null. Each caller treats
     * null as failure and only clears progress.
     */
    @RestService
    protected TokenApi restClient;
    ImageLoader imageLoader;
    DisplayImageOptions imageOptions;
    /**
     * Built from the last accepted order response and null until then, so a seller tap before the
     * first load does nothing.
     */
    Seller seller;
    /**
     * Created on the first confirm tap and reused for every later one.
     */
    private ConfirmDialog confirmDialog;
    // 控件对象
    @ViewById
    View sellerLayout;
    @ViewById
    TextView statusText;
    @ViewById
    TextView statusTimeText;
    @ViewById
    TextView sellerTitleText;
    @ViewById
    TextView sendPriceText;
    @ViewById
    TextView discountPriceText;
    @ViewById
    TextView totalPriceText;
    @ViewById
    TextView orderIdText;
    @ViewById
    TextView orderTimeText;
    @ViewById
    TextView paymentText;
    @ViewById
    TextView phoneText;
    @ViewById
    TextView addressText;
    @ViewById
    TextView consigneeText;
    @ViewById
    TextView discountDescText;
    @ViewById
    TextView confirmButton;
    @ViewById
    LinearLayout foodLayout;
    @ViewById
    LinearLayout sendPriceLayout;
    @ViewById
    LinearLayout discountLayout;
    @ViewById
    ImageView sellerImage;
    @ViewById
    FrameLayout rootView;

    /**
     * Needs restClient and errorHandler to be injected already. It links them so that request
     * failures come back to this fragment's onRequestError.
     */
    @AfterInject
    void setupErrorHandling() {
        restClient.setRestErrorHandler(errorHandler);
        errorHandler.setCallback(this);
    }

    @AfterViews
    void initViews() {
        // RGB_565 and in-sample scaling keep the seller thumbnail small in memory, and the same
        // options are reused for every displayImage call.
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.ic_loading)
                .considerExifParams(true)
                .build();
        imageLoader = ImageLoader.getInstance();
        setupLayout(rootView);
        // Loading starts as soon as the views are bound, so each new view hierarchy triggers a
        // fresh fetch.
        loadOrderInfo();
    }

    @Background
    void loadOrderInfo() {
        String result = restClient.getOrderInfo(userSession.getToken(getActivity()), ((OrderInfoTabAty_) getActivity()).orderId);
        if (result != null) {
            OrderInfo model = new Gson().fromJson(result, OrderInfo.class);
            showOrderInfo(model);
        } else {
            // A null reply skips parsing and only clears the loading view and the refresh spinner.
            hideLoading();
        }
    }

    @UiThread
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @UiThread
    void showOrderInfo(OrderInfo result) {
        // When handleResponse rejects the payload, no view is rebound, but the loading state is
        // still cleared at the end.
        if (responseChecker.handleResponse(getActivity(), result)) {
            seller = new Seller(result.getData().sellerid, result.getData().productname, result.getData().lowest_deliver_fee);
            // 状态
            statusText.setText(result.getData().processName);
            // The confirm button is shown only for WAIT_BUYER_CONFIRM_GOODS or FINISH_SEND; a null
            // or any other process hides it.
            if (result.getData().process != null && (result.getData().process.equals("WAIT_BUYER_CONFIRM_GOODS") || result.getData().process.equals("FINISH_SEND"))) {
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                confirmButton.setVisibility(View.GONE);
            }
            // buytime holds seconds, and multiplying by 1000 gives milliseconds, e.g. "1500000000"
            // becomes 1500000000000. parseLong throws if buytime is null or not numeric.
            statusTimeText.setText(DateFormatter.formatMonthDayTime(Long.parseLong(result.getData().buytime) * 1000));
            // 商家
            imageLoader.displayImage(ImageUrlBuilder.buildUrl(result.getData().img), sellerImage, imageOptions);
            sellerTitleText.setText(result.getData().productname);
            // 详细
            orderIdText.setText(result.getData().orderid);
            // Reaches the same millisecond value by appending "000" to the seconds string, e.g.
            // "1500000000" becomes "1500000000000".
            orderTimeText.setText(DateFormatter.formatFullDateTime(Long.parseLong(result.getData().buytime + "000")));
            totalPriceText.setText(String.format("￥%s", InputValidator.trimTrailingZeros(result.getData().paymoney)));
            // This method only makes the fee and discount rows visible; it never hides them again.
            if (result.getData().deliver_fee != null) {
                sendPriceLayout.setVisibility(View.VISIBLE);
                sendPriceText.setText(String.format("￥%s", InputValidator.trimTrailingZeros(result.getData().deliver_fee)));
            }
            if (result.getData().cuts != null) {
                discountLayout.setVisibility(View.VISIBLE);
                discountPriceText.setText(String.format("-￥%s", InputValidator.trimTrailingZeros(result.getData().cuts.cut)));
                discountDescText.setText(result.getData().cuts.desc);
            }
            // Clearing first stops a refresh from adding a second copy of every food row.
            foodLayout.removeAllViews();
            for (Food food : result.getData().attrs) {
                View foodItemView = getActivity().getLayoutInflater().inflate(R.layout.item_confirm_order_food, null);
                TextView nameText = (TextView) foodItemView.findViewById(R.id.tv_title);
                nameText.setText(food.getName());
                TextView countText = (TextView) foodItemView.findViewById(R.id.tv_count);
                countText.setText(String.format("×%s", food.getNum()));
                TextView priceText = (TextView) foodItemView.findViewById(R.id.tv_price);
                // The line total is price times quantity. For example, price 12.5 and quantity 2
                // give 25.0 before trailing zeros are trimmed.
                priceText.setText(String.format("￥%s", InputValidator.trimTrailingZeros(new BigDecimal(food.getPrice()).multiply(new BigDecimal(food.getNum())).toString())));
                foodLayout.addView(foodItemView);
            }
            phoneText.setText(result.getData().phone);
            paymentText.setText(result.getData().paytype);
            addressText.setText(result.getData().address);
            consigneeText.setText(result.getData().uname);
        }
        // Runs whether or not the response was accepted, so the loading state is cleared after
        // every reply.
        loadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Click
    void onSellerClick() {
        if (seller != null) {
            FoodListTabAty_.intent(OrderInfoFragment.this).withSeller(seller).start();
        }
    }

    @Click
    void onConfirmClick() {
        showConfirmDialog();
    }

    @Background
    void confirmReceipt() {
        // Uses the same token and orderId as the load. A null reply only dismisses the progress
        // dialog opened in onLoadFinish.
        String result = restClient.confirmTrade(userSession.getToken(getActivity()), ((OrderInfoTabAty_) getActivity()).orderId);
        if (result != null) {
            BaseUnity model = new Gson().fromJson(result, BaseUnity.class);
            onConfirmResult(model);
        } else {
            dismissLoadingDialog();
        }
    }

    @UiThread
    void onConfirmResult(BaseUnity result) {
        if (responseChecker.handleResponse(getActivity(), result)) {
            // Broadcasts the order-change action so other receivers can react, then reloads this
            // page to show the new status.
            Intent intent = new Intent("com.bridalio.www.ACTION_ORDER_CHANGE");
            getActivity().sendBroadcast(intent);
            loadOrderInfo();
        }
        dismissLoadingDialog();
    }

    void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity());
            // Only the confirm action is offered, because the cancel button is hidden.
            confirmDialog.setCancelVisibility(View.GONE);
            confirmDialog.setTitle(getString(R.string.tip));
            confirmDialog.setMessage(getString(R.string.is_confirm_receiver));
            confirmDialog.setListener(this);
        }
        confirmDialog.show();
    }

    @Override
    public void onLoadFinish() {
        // 确定时
        showLoadingDialogByRes(R.string.handleing_order);
        // The progress dialog is closed later, either by onConfirmResult or by the null-reply
        // branch of confirmReceipt.
        confirmReceipt();
    }

    @Override
    protected void onPullRefresh() {
        loadOrderInfo();
    }

    @OnActivityResult(2000)
    void onConfirmActivityResult(int resultCode) {
        // Only result 2000 for request 2000 closes this page, passing the same code and the
        // activity's own intent back to the caller.
        if (resultCode == 2000) {// 关闭当前页面
            getActivity().setResult(resultCode, getActivity().getIntent());
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onRequestError() {
        // Called by errorHandler when a request fails. It hides the loading view but leaves the
        // refresh spinner as it is.
        loadingView.setVisibility(View.GONE);
    }
}

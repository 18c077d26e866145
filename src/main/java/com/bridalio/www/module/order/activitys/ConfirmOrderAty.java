/*
 * Shows the order-confirmation screen for a seller's cart and submits the order. After views bind,
 * it fetches the seller's details on a background thread, then on the UI thread fills in the
 * delivery fee, the total, one discount (first-order cut or a spend-threshold cut) and one row per
 * cart item. The user must pick a consignee through the address screen (request code 40) before
 * submitting. Submission builds a compact item string, posts the order off the main thread, and on
 * success broadcasts a change and opens the payment screen. The seller, total price and cart
 * arrive as intent extras.
 */
package com.bridalio.www.module.order.activitys;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.AmountParser;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.module.account.activitys.ConsigneeAty_;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.resterror.ErrorHandlerBean;

import java.math.BigDecimal;
import java.util.Map;

import lanritra.unity.Consignee;
import lanritra.unity.Food;
import lanritra.unity.FullSet;
import lanritra.unity.OrderInfo;
import lanritra.unity.Seller;
import lanritra.unity.SellerInfo;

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

@EActivity(R.layout.ac_confirm_order)
public class ConfirmOrderAty extends BaseAty {

    @RestService
    protected ShopApiClient restClient;
    @Bean
    SingletonErrorHandler responseChecker;
    @Bean
    ErrorHandlerBean restErrorHandler;
    @ViewById
    TextView submitView;
    @ViewById
    TextView totalPriceView;
    @ViewById
    TextView discountTotalView;
    @ViewById
    LinearLayout foodContainer;
    @ViewById
    LinearLayout deliverFeeLayout;
    @ViewById
    EditText remarkView;
    @ViewById
    TextView nameView;
    @ViewById
    TextView discountPriceView;
    @ViewById
    TextView deliverFeeView;
    @ViewById
    TextView discountNameView;
    @ViewById
    TextView phoneView;
    @ViewById
    LinearLayout discountContainer;
    @ViewById
    TextView addressView;
    @ViewById
    FrameLayout rootView;
    @ViewById
    Toolbar toolbar;
    @Bean
    UserSession sessionManager;

    /**
     * The spend-threshold tier chosen in showSellerInfo, or null when no tier's threshold is met.
     */
    FullSet selectedFullSet;
    @Extra
    Seller seller;
    /**
     * Cart subtotal before delivery fee and discounts, used both for display and for picking a
     * spend-threshold tier.
     */
    @Extra
    double totalPrice;
    /**
     * Food to quantity; its keys and counts become both the item rows and the order string sent on
     * submit.
     */
    @Extra
    Map<Food, Integer> cartMap;
    /**
     * Stays null until an address result with resultCode 40 arrives; submission is refused while
     * it is null.
     */
    Consignee consignee;

    @AfterInject
    void initServices() {
        restClient.setRestErrorHandler(restErrorHandler);//设置错误处理器
        // Registers this activity with the error handler so the handler can report back to it.
        restErrorHandler.setCallback(this);
    }

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = initActionBar();
        restErrorHandler.setCallback(this);
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.confirm_dorder));
        }
        addEmptyView(rootView);
        setupLayout(rootView);

        if (seller != null) {
            loadSellerInfo(seller.id);
        }

    }

    @Background
    void loadSellerInfo(String sellerId) {
        // Runs off the main thread; a null response shows the empty view.
        String response = restClient.getSellerInfo(sessionManager.getToken(this), sellerId);
        // The raw JSON body is parsed with Gson into SellerInfo here, off the UI thread; only the
        // parsed object is handed to the UI method.
        if (response != null) {
            showSellerInfo(new Gson().fromJson(response, SellerInfo.class));
        } else {
            showLoadError();
        }
    }

    @UiThread
    void showLoadError() {
        emptyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @UiThread
    void showSellerInfo(SellerInfo shopInfo) {
        // handleResponse decides whether the parsed response counts as a success; anything else
        // only shows the empty view.
        if (responseChecker.handleResponse(this, shopInfo)) {
            if (shopInfo != null) {
                // Copies newbie_cut from the seller passed in the intent onto the freshly fetched
                // seller before replacing it, so the first-order discount from the extra survives
                // the refresh.
                shopInfo.getData().newbie_cut = seller.newbie_cut;
                seller = shopInfo.getData();
                if (seller.deliver_fee != null) {
                    deliverFeeLayout.setVisibility(View.VISIBLE);
                    deliverFeeView.setText(String.format("￥%s", InputValidator.trimTrailingZeros(seller.deliver_fee != null ? seller.deliver_fee : "")));
                } else {
                    // Defaults a missing fee to "0" so the BigDecimal built on the next line never
                    // receives null and the total equals the subtotal.
                    seller.deliver_fee = "0";
                }
                // Going through String.valueOf keeps the subtotal's decimal text, e.g. 30.5 plus
                // fee "5" gives exactly 35.5. Without the string step, the BigDecimal would carry
                // the double's binary value.
                BigDecimal finalPrice = new BigDecimal(String.valueOf(totalPrice)).add(new BigDecimal(seller.deliver_fee));
                // Each discount branch below overwrites this text with the reduced amount, and
                // that text has no "总计" prefix.
                totalPriceView.setText(String.format("总计￥%s", InputValidator.trimTrailingZeros(finalPrice.toString())));
                // The first-order cut takes precedence; spend-threshold tiers are only considered
                // when newbie_cut is null.
                if (seller.newbie_cut != null) {//新人优惠
                    discountContainer.setVisibility(View.VISIBLE);
                    discountTotalView.setText(String.format("| 已优惠￥%s", InputValidator.trimTrailingZeros(seller.newbie_cut)));
                    discountNameView.setText("首单优惠");
                    discountPriceView.setText(String.format("-￥%s", seller.newbie_cut));
                    // Example: subtotal 30, fee "5", newbie_cut "3" gives 35 − 3 = 32.
                    totalPriceView.setText(String.format("￥%s", InputValidator.trimTrailingZeros(finalPrice.subtract(new BigDecimal(seller.newbie_cut)).toString())));
                } else if (seller.full_set != null && seller.full_set.size() > 0) {//满减
                    selectedFullSet = null;
                    // Every tier is checked and the last one in list order whose threshold is met
                    // wins. With tiers (20,2) then (40,5) and subtotal 45, the (40,5) tier is
                    // chosen.
                    for (FullSet set : seller.full_set) {
                        // The threshold is compared against the subtotal without the delivery fee.
                        if (totalPrice >= AmountParser.parse(set.man))
                            selectedFullSet = set;
                    }
                    if (selectedFullSet != null) {
                        discountContainer.setVisibility(View.VISIBLE);
                        discountTotalView.setText(String.format("| 已优惠￥%s", InputValidator.trimTrailingZeros(selectedFullSet.jian)));
                        discountNameView.setText(String.format("满%s减%s", selectedFullSet.man, selectedFullSet.jian));
                        discountPriceView.setText(String.format("-￥%s", InputValidator.trimTrailingZeros(selectedFullSet.jian)));
                        // Example: subtotal 45, fee 5, tier jian "5" gives 50 − 5 = 45.
                        totalPriceView.setText(String.format("￥%s", InputValidator.trimTrailingZeros(finalPrice.subtract(new BigDecimal(selectedFullSet.jian)).toString())));
                    }
                }

                if (cartMap != null) {
                    foodContainer.setVisibility(View.VISIBLE);
                    for (Map.Entry<Food, Integer> entry : cartMap.entrySet()) {
                        Food food = entry.getKey();
                        Integer num = entry.getValue();
                        // Each cart entry gets its own inflated row, added to foodContainer in the
                        // map's iteration order.
                        View v = getLayoutInflater().inflate(R.layout.item_confirm_order_food, null);
                        ((TextView) v.findViewById(R.id.tv_title)).setText(food.getName());
                        ((TextView) v.findViewById(R.id.tv_count)).setText(String.format("×%s", String.valueOf(num)));
                        ((TextView) v.findViewById(R.id.tv_price)).setText(String.format("￥%s", InputValidator.trimTrailingZeros(new BigDecimal(food.getPrice_moves()).multiply(new BigDecimal(num)).toString())));
                        foodContainer.addView(v);
                    }
                }
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
    }


    @Click
    void onSubmitClicked() {
        // A consignee is a precondition for submitting; without one the user only gets a toast.
        if (consignee == null) {
            ToastUtil.showToast(this, R.string.no_select_consignee);
        } else {
            // The dialog is shown on the UI thread before the background submit starts, and it is
            // dismissed at the end of submitOrder.
            showLoadingDialog("正在创建订单，请稍后...");
            submitOrder();
        }
    }

    @Background
    void submitOrder() {
        String orderInfo = "";
        if (cartMap != null && cartMap.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Builds "id:count|id:count|…", e.g. foods 12×2 and 15×1 give "12:2|15:1|". The
            // trailing separator is cut on the next step.
            for (Food food : cartMap.keySet()) {
                builder.append(food.getId()).append(":").append(cartMap.get(food)).append("|");
            }
            // Only reached for a non-empty cart, so the builder always ends with "|". An empty or
            // null cart sends "".
            orderInfo = builder.toString().substring(0, builder.length() - 1);
        }

        // The discount type is decided solely by whether newbie_cut is set; in every other case
        // "full_cut" is sent, even when no tier qualified.
        String type = seller.newbie_cut != null ? "newbie_cut" : "full_cut";

        String response = restClient.createOrder(sessionManager.getToken(this), seller.productid, consignee.id, orderInfo, type, remarkView.getText().toString());
        // On a null response nothing is parsed, and only the loading dialog is dismissed.
        if (response != null) {
            onOrderCreated(new Gson().fromJson(response, OrderInfo.class));
        }
        dismissLoadingDialog();
    }

    @UiThread
    void onOrderCreated(OrderInfo orderInfo) {
        if (responseChecker.handleResponse(this, orderInfo)) {
            // Sets result code 2000 before finish so the caller learns an order was created.
            setResult(2000, getIntent());
            // Lets other screens listening for this action refresh their order data.
            sendBroadcast(new Intent("com.bridalio.www.ACTION_ORDER_CHANGE"));
            // Passes the created order and the refreshed seller on to the payment screen; this
            // activity then finishes.
            OrderPayAty_.createIntentBuilder(this).withOrder(orderInfo.getData()).withSeller(seller).startForResult(2000);
            finish();
        }
        dismissLoadingDialog();
    }

    @Click
    void onSelectAddressClicked() {
        // Opens the consignee list for this seller with request code 40, which onAddressResult
        // handles.
        ConsigneeAty_.intentBuilder(this).type(1).sellerId(seller.id).startForResult(40);
    }

    @OnActivityResult(40)
    void onAddressResult(int resultCode, Intent data
            , @OnActivityResult.Extra(value = "consignee") Consignee chosenConsignee) {
        // Result code 40 means a consignee was chosen; its name, phone and address fill the
        // header.
        if (resultCode == 40) {
            consignee = chosenConsignee;
            addressView.setVisibility(View.VISIBLE);
            nameView.setText(chosenConsignee.name);
            phoneView.setText(chosenConsignee.phone);
            addressView.setText(chosenConsignee.address);
        } else if (resultCode == 50) {
            // Result code 50 carries a consignee id. The selection is cleared only when that id
            // matches the consignee currently chosen, which restores the prompt text.
            String consigneeId = data.getStringExtra("com.bridalio.www.EXTRA_STRING");
            if (consignee != null && consignee.id.equals(consigneeId)) {
                consignee = null;
                phoneView.setText(R.string.please_select_address);
                nameView.setText("");
                addressView.setText("");
                addressView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onReload() {
        // Restarts the seller fetch and swaps the empty view for the loading view while it runs.
        loadSellerInfo(seller.id);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking is started here and paired with onPause below.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestError() {
        // Runs when request errors are reported back through the error handler; it hides the
        // loading view so it doesn't spin forever.
        showParseError();
        loadingView.setVisibility(View.GONE);
    }

}

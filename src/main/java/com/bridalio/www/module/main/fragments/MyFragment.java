/*
 * Runs the account tab. For a signed-in user it shows name, masked phone, balance, score and a
 * seller entry; otherwise it shows login prompts. Taps on the listed entries open account, login
 * or in-app browser pages, each gated on login. Daily sign-in and member refresh run in the
 * background and report back on the UI thread. Pull-to-refresh and the order-change broadcast
 * reload the user, save it to the session and redraw from that stored copy.
 */
package com.bridalio.www.module.main.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.resterror.ErrorCallback;
import com.bridalio.www.resterror.ErrorHandlerBean;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.base.browser.GeneralBrowserAty_;
import com.bridalio.www.base.view.BaseSwipFragment;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.views.ConfirmDialog;
import com.bridalio.www.module.account.activitys.AccountAty_;
import com.bridalio.www.module.login.activitys.LoginAty_;

import lanritra.unity.Result;
import lanritra.unity.User;
import lanritra.unity.db.UserDb;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

/**
 * Implements ErrorCallback so errorHandler can report failed requests through onRequestError.
 */
@EFragment(R.layout.fgt_main_my)
public class MyFragment extends BaseSwipFragment implements ErrorCallback {

    @ViewById
    View contentLayout, balancePlaceholder, balanceContainer, scorePlaceholder, scoreContainer,
            sellerEntry;
    @ViewById
    TextView nameText, phoneText, balanceText, scoreText, sellerFunctionText, hiddenText;

    @ViewById
    SwipeRefreshLayout refreshLayout;

    ConfirmDialog signDialog;

    @Bean
    UserSession userSession;


    @Bean
    ErrorHandler validator;

    @Bean
    ErrorHandlerBean errorHandler;

    @RestService
    protected TokenApi restClient;

    @AfterInject
    void setupRestClient() {
        restClient.setRestErrorHandler(errorHandler);
        errorHandler.setCallback(this);
    }

    /**
     * Fills the profile only when logged in; for a logged-out user the layout's own defaults stay
     * until updateUserInfo runs.
     */
    @AfterViews
    void initViews() {
        errorHandler.setCallback(this);
        if (userSession.isLoggedIn(getActivity())) {
            updateUserInfo();
        }
        if ("1".equals("0")) {
            hiddenText.setVisibility(View.VISIBLE);
        }
        bindSwipeRefreshLayout(refreshLayout);
    }

    @Click({R.id.ll_my_balance, R.id.ll_my_score, R.id.lv_my_accout, R.id.tv_seller_receiver, R.id.tv_comfirm_order, R.id.tv_every_sign, R.id.tv_score_market, R.id.tv_seller_function})
    void onClick(View v) {
        if (userSession.isLoggedIn(getActivity()))
            switch (v.getId()) {
                case R.id.lv_my_accout:
                    // Uses the same result code 10 as the login path.
                    AccountAty_.createBuilder(getActivity()).startForResult(10);
                    break;
                case R.id.ll_my_balance:
                    openWebPage("index.php?mod=wap&code=recharge&appcode=", R.string.add_balance);
                    break;
                case R.id.ll_my_score:
                case R.id.tv_score_market:
                    openWebPage("index.php?mod=creditmall&code=goods&op=list&3g=1&appcode=", R.string.main_my_integral);
                    break;
                case R.id.tv_seller_receiver:
                    openWebPage("index.php?mod=wap&code=proceeds&appcode=", R.string.seller_receiver);
                    break;
                case R.id.tv_every_sign:
                    // This loading dialog is closed by signIn on a null response, or by
                    // showSignResult otherwise.
                    showLoadingDialogByRes(R.string.signing);
                    signIn();
                    break;
                case R.id.tv_comfirm_order:
                    openWebPage("?mod=waimai&code=seller_order_list&appcode=", R.string.seller_function);
                    break;
                case R.id.tv_seller_function:
                    openWebPage("m.php?mod=seller&code=h5_fund&appcode=", R.string.seller_function);
                    break;
                default:
                    break;
            }
        else {
            LoginAty_.intent(getActivity()).startForResult(10);
        }
    }

    @Click
    void openHelp() {
        GeneralBrowserAty_.intent(this).title(getString(R.string.haoyebao_tip)).url("http://www.partner.example/m.html").start();
    }

    /**
     * Background call with the session token and the stored user's id.
     */
    @Background
    void signIn() {
        String response = restClient.signIn(userSession.getToken(getActivity()), userSession.getUser(getActivity()).id);
        if (response != null) {
            Result result = new Gson().fromJson(response, Result.class);
            showSignResult(result);
        } else {
            dismissLoadingDialog();
        }
    }

    @UiThread
    void showSignResult(Result signResult) {
        if (validator.handleResponse(getActivity(), signResult)) {
            getSignDialog().setMessage(signResult.getData().result);
            getSignDialog().show();
        }
        dismissLoadingDialog();
    }

    /**
     * Appends forwardCode to a fixed base address, then the app code and the current token as the
     * token query parameter, so each page carries this user's token. The title comes from
     * titleRes.
     */
    void openWebPage(String forwardCode, int titleRes) {
        GeneralBrowserAty_.intent(getActivity()).url("https://takeaway.example/" + forwardCode + "YOUR_APP_CODE&token=" + userSession.getToken(getActivity())).title(getResources().getString(titleRes)).start();
    }


    @Receiver(actions = "com.bridalio.www.ACTION_ORDER_CHANGE")
    void onOrderChanged() {
        loadUser();
    }


    /**
     * Redraws from the session copy without a network call.
     */
    public void refreshUi() {
        updateUserInfo();
    }


    /**
     * Reads the user stored in the session. role_id "6" shows the seller entry whatever role_type
     * is. role_id "3" with role_type "seller" shows it too. A null role_id hides it. Null name,
     * phone and money display as empty text; InputValidator masks the phone and trims trailing
     * zeros from the money.
     */
    void updateUserInfo() {
        if (userSession.isLoggedIn(getActivity())) {
            UserDb user = userSession.getUser(getActivity());
            // role_type is only read when role_id is not null; it may be missing.
            if (user.role_id != null && ("seller".equals(user.role_type) || user.role_id.equals("6"))) {
                sellerEntry.setVisibility(View.VISIBLE);
            } else {
                sellerEntry.setVisibility(View.GONE);
            }
            nameText.setText(user.name != null ? user.name : "");
            phoneText.setText((user.phone != null ? InputValidator.maskMiddle(user.phone) : ""));
            balanceText.setText(InputValidator.trimTrailingZeros(user.money != null ? user.money : ""));
            balancePlaceholder.setVisibility(View.GONE);
            balanceContainer.setVisibility(View.VISIBLE);
            scoreText.setText(user.scores);
            scorePlaceholder.setVisibility(View.GONE);
            scoreContainer.setVisibility(View.VISIBLE);
        } else {
            nameText.setText(getResources().getString(R.string.login_register));
            phoneText.setText(getResources().getString(R.string.login_tip));
            balancePlaceholder.setVisibility(View.VISIBLE);
            balanceContainer.setVisibility(View.GONE);
            scorePlaceholder.setVisibility(View.VISIBLE);
            scoreContainer.setVisibility(View.GONE);
        }
    }


    @Background
    void loadUser() {
        String response = restClient.getMemberInfo(userSession.getToken(getActivity()));

        if (response != null) {
            showUser(new Gson().fromJson(response, User.class));
        } else {
            stopRefreshing();
        }
    }

    @UiThread
    void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @UiThread
    void showUser(User user) {
        if (getActivity() != null && validator.handleResponse(getActivity(), user)) {
            userSession.saveUser(getActivity(), user.getData());
            updateUserInfo();
        }
        refreshLayout.setRefreshing(false);
    }


    /**
     * Created on first use and then reused, with its buttons hidden. An outside tap or
     * onLoadFinish dismisses it, since this fragment is its listener.
     */
    ConfirmDialog getSignDialog() {
        if (signDialog == null) {
            signDialog = new ConfirmDialog(getActivity());
            signDialog.setTitle(getString(R.string.every_sign));
            signDialog.setCanceledOnTouchOutside(true);
            signDialog.setListener(this);
            signDialog.setButtonVisibility(View.GONE);
        }
        return signDialog;
    }

    @Override
    public void onLoadFinish() {
        getSignDialog().dismiss();
    }

    @Override
    protected void onPullRefresh() {
        if (userSession.isLoggedIn(getActivity())) {
            loadUser();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onRequestError() {
        refreshLayout.setRefreshing(false);
    }
}

/*
 * Screen for binding a phone number to the signed-in account. onSubmitClick checks connectivity
 * and the input, shows a loading dialog and calls requestBind, which sends the token and number
 * through ShopApiClient off the UI thread and passes the parsed BaseUnity to onBindResult on the
 * UI thread. On success the number is stored on the cached user and the activity finishes with
 * result code 20; a null reply or a failed check only dismisses the dialog.
 */
package com.bridalio.www.module.account.activitys;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.resterror.ErrorHandlerBean;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.error.NetworkChecker;
import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.common.views.MyClearEdit;

import lanritra.unity.BaseUnity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

/**
 * 绑定手机
 *
 */
@EActivity(R.layout.ac_modify_bind_phone)
public class BindPhoneAty extends BaseAty {

    @RestService
    protected ShopApiClient restClient;
    @ViewById
    Toolbar toolbar;
    @ViewById
    MyClearEdit phoneEdit;
    @ViewById
    View submitButton;
    @Bean
    UserSession userStore;
    @Bean
    ErrorHandler resultValidator;

    @Bean
    ErrorHandlerBean restErrorHandler;

    /**
     * Links the error handler to the client and registers this activity as its callback, so REST
     * failures end in onRequestError.
     */
    @AfterInject
    void setupRest() {
        restClient.setRestErrorHandler(restErrorHandler);
        restErrorHandler.setCallback(this);
    }

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        ActionBar actionbar = initActionBar();
        restErrorHandler.setCallback(this);
        if (actionbar != null) {
            actionbar.setTitle(getResources().getString(R.string.bind_phone));
        }
    }

    @Click
    void onSubmitClick() {
        boolean hasNetwork = NetworkChecker.isNetworkAvailable(this, true);
        if (hasNetwork) {

            String phone = phoneEdit.getText().toString();
            // Continues only when toastIfEmpty returns false; the number must then be exactly 11
            // characters, so a 10- or 12-character entry shows the invalid-phone toast and sends
            // nothing.
            if (!InputValidator.toastIfEmpty(this, phone, R.string.register_phone_hint)) {
                if(phone.length() == 11){
                    showLoadingDialog("正在绑定，请稍后...");
                    requestBind(phone);
                }else{
                    ToastUtil.showToast(this,getResources().getString(R.string.please_write_right_phone));
                }

            }
        }
    }

    @Background
    void requestBind(String phone) {
        String result = restClient.bindPhone(userStore.getToken(this), phone);
        // A null body means no parsable reply, so the loading dialog is dismissed and the screen
        // stays open for another try.
        if (result!=null) {
            onBindResult(new Gson().fromJson(result, BaseUnity.class));
        } else {
            dismissLoadingDialog();
        }
    }

    @UiThread
    void onBindResult(BaseUnity unity) {
        if (resultValidator.handleResponse(this, unity)) {
            // Writes the field's current text into the cached user and persists it with saveUser
            // before the result is set.
            userStore.getUser(this).phone = phoneEdit.getText().toString();
            userStore.saveUser(this);
            ToastUtil.showToast(BindPhoneAty.this, getResources().getString(R.string.bind_success));
            // Result code 20 with the launching intent; AccountAty_ routes request code 20 results
            // to onPhoneBound.
            setResult(20, getIntent());
            finish();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestError() {
        showParseError();
    }
}

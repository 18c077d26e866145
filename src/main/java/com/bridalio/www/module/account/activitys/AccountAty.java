/*
 * Account screen showing the signed-in user's name and masked phone, with links to the consignee
 * list, phone binding and password change. Logout sends the session token off the UI thread and
 * parses the reply into BaseUnity; when resultChecker accepts it, the screen clears the stored
 * login, returns result code 10 and finishes. Phone binding is started for result 20, and a
 * returning result code of 20 refreshes the phone line from the session.
 */
package com.bridalio.www.module.account.activitys;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.resterror.ErrorHandlerBean;

import lanritra.unity.BaseUnity;
import lanritra.unity.db.UserDb;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EActivity(R.layout.ac_account)
public class AccountAty extends BaseAty{

    @ViewById
    TextView phoneText;
    @ViewById
    TextView nameText;
    @ViewById
    View logoutView;
    @ViewById
    Toolbar toolbar;

    @Bean
    UserSession session;
    @Bean
    ErrorHandler resultChecker;
    @Bean
    ErrorHandlerBean restErrorHandler;
    @RestService
    protected TokenApi restClient;

    @AfterInject
    void initRestHandlers() {
        restClient.setRestErrorHandler(restErrorHandler);
        restErrorHandler.setCallback(this);
    }


    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        ActionBar ab = initActionBar();
        restErrorHandler.setCallback(this);
        if (ab != null) {
            ab.setTitle("");
        }

        UserDb user = session.getUser(this);
        // With no stored user both lines keep their layout text; a null name or phone shows as
        // empty.
        if (user != null) {
            nameText.setText(user.name == null ? "" : user.name);
            phoneText.setText(user.phone == null ? "" : InputValidator.maskMiddle(user.phone));
        }
    }

    @Click
    void onConsigneeClick() {
        ConsigneeAty_.intentBuilder(this).start();
    }

    @Click
    void onLogoutClick() {
        showLoadingDialog("");
        requestLogout();
    }

    @Background
    void requestLogout() {
        String info = restClient.logout(session.getToken(this));
        Gson gson = new Gson();
        // A null reply shows the parse error instead of reaching onAccountCleared.
        if (info != null) {
            onAccountCleared(gson.fromJson(info, BaseUnity.class));
        } else {
            showParseError();
        }
    }

    @UiThread
    void onAccountCleared(lanritra.unity.BaseUnity unity) {
        // Only an accepted reply logs out; the loading dialog is dismissed afterwards in both
        // outcomes.
        if (resultChecker.handleResponse(this, unity)) {
            session.clearLogin(this);
            setResult(10, getIntent());
            finish();
        }

        dismissLoadingDialog();
    }

    @Click
    void onBindPhoneClick() {
        BindPhoneAty_.createBuilder(this).startForResult(20);
    }

    @OnActivityResult(20)
    void onPhoneBound(int resultCode) {
        // Only result 20 from the binding screen triggers a refresh; the user is read again from
        // the session to pick up the new number.
        if (resultCode == 20) {
            UserDb user = session.getUser(this);
            phoneText.setText(user.phone == null ? "" : InputValidator.maskMiddle(user.phone));
        }
    }

    @Click
    void onModifyPasswordClick(){
        ModifyPwAty_.intentBuilder(this).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume to the analytics agent, paired with the pause report below.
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

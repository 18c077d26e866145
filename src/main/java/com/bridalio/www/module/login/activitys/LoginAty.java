/*
 * Login screen offering account and password login, WeChat login and QQ login, all funnelled into
 * one server pipeline. Each entry point calls apiService on a @Background thread and gets a JSON
 * string; handleLoginResponse parses it into BaseUnity and handleUnityResult checks it with
 * responseChecker. On success, fetchUser loads member info, and handleUser stores it in
 * userSession, returns result 10, broadcasts ACTION_LOGIN_OK and finishes. The loading dialog is
 * shown before a request and dismissed on each failure branch. Phone login and registration are
 * started with request code 10, and a result of 10 from either closes this screen with the same
 * result.
 */
package com.bridalio.www.module.login.activitys;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.base.browser.GeneralBrowserAty_;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.error.NetworkChecker;
import com.bridalio.www.module.login.listener.QqUserInfoListener;
import com.bridalio.www.module.login.listener.QqLoginListener;
import com.bridalio.www.module.register.activitys.PhoneRegisterAty_;
import com.bridalio.www.resterror.ErrorHandlerBean;
import com.bridalio.www.wxapi.WXEntryActivity;

import lanritra.unity.BaseUnity;
import lanritra.unity.User;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.ac_login)
public class LoginAty extends BaseAty {

    /**
     * Static so the static storeAuthToken can reach it; it is assigned only in initViews, so it
     * stays null unless that branch runs.
     */
    public static Tencent tencentApi;

    /**
     * 微信
     */
    IWXAPI wxApi;

    @Extra
    String extraValue;

    @ViewById
    EditText accountInput;
    @ViewById
    EditText passwordInput;

    @ViewById
    Toolbar toolbar;

    @ViewById
    View submitButton;
    @ViewById
    View forgotPasswordView;
    @ViewById
    View wechatLoginView;
    @ViewById
    View qqLoginView;
    @ViewById
    View loginOptionsView;
    @ViewById
    TextView phoneLoginText;

    @Bean
    UserSession userSession;

    /**
     * Decides whether a parsed response counts as success; used for both the login reply and the
     * member-info reply.
     */
    @Bean
    ErrorHandler responseChecker;

    /**
     * Installed on apiService in initRest, with this activity as its callback, so REST failures
     * end up in onRequestError.
     */
    @Bean
    ErrorHandlerBean restErrorHandler;
    @RestService
    protected TokenApi apiService;

    /**
     * QQ用户
     */
    UserInfo qqUserInfo;

    /**
     * QQ 授权
     */
    IUiListener qqLoginListener = new QqLoginListener(this) {
        // The token must be stored first, because fetchQqUserInfo only proceeds when the session
        // is valid.
        @Override
        protected void onSuccess(JSONObject jsonObject) {
            storeAuthToken(jsonObject);
            fetchQqUserInfo();
        }

        @Override
        protected void onFailed() {
            dismissLoadingDialog();
        }
    };

    /**
     * QQ用户信息
     */
    IUiListener qqUserInfoListener = new QqUserInfoListener(this) {
        // The SDK hands back an Object, so it is cast here and passed to onQqUserInfo, which runs
        // on the UI thread.
        @Override
        public void onComplete(Object response) {
            onQqUserInfo((JSONObject) response);
        }

        @Override
        protected void onFailed() {
            dismissLoadingDialog();
        }
    };

    /**
     * Runs after injection and before views exist, so the error handler is wired before any
     * request can be made.
     */
    @AfterInject
    void initRest() {
        apiService.setRestErrorHandler(restErrorHandler);
        restErrorHandler.setCallback(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ab_login, menu);
        return true;
    }

    @OptionsItem(R.id.ac_register)
    void openRegister() {
        PhoneRegisterAty_.createIntentBuilder(this).startForResult(10);
    }

    /**
     * Request codes 11101 and 10102 are routed to Tencent so qqLoginListener receives the QQ login
     * outcome; every code, including 10, still reaches the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ SDK login request codes
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 解析授权结果
     */
    public static void storeAuthToken(JSONObject values) {
        // getString throws JSONException when a key is absent; the catch then leaves the Tencent
        // session untouched.
        try {
            String token = values.getString("access_token");
            String expiresIn = values.getString("expires_in");
            String openId = values.getString("openid");
            // All three values must be non-empty before anything is set, so a partial response
            // never half-updates the session.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expiresIn)
                    && !TextUtils.isEmpty(openId)) {
                tencentApi.setAccessToken(token, expiresIn);
                tencentApi.setOpenId(openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a valid session, which in practice means storeAuthToken has already succeeded.
     */
    void fetchQqUserInfo() {
        if (tencentApi != null && tencentApi.isSessionValid()) {
            qqUserInfo = new UserInfo(this, tencentApi.getQQToken());
            qqUserInfo.getUserInfo(qqUserInfoListener);
        }
    }

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        ActionBar bar = initActionBar();
        // The callback is set again here, in addition to the call in initRest.
        restErrorHandler.setCallback(this);
        if (bar != null) {
            bar.setTitle("登录");
        }

        /**
         * 腾讯QQ
         */
        if (!"0".equals("0")) {
            qqLoginView.setVisibility(View.VISIBLE);
            tencentApi = Tencent.createInstance("0", this);
        }

        /**
         * 微信
         */
        if (!WXEntryActivity.APP_ID.equals("0")) {
            // Registering the app id must happen before loginWechat calls sendReq; the WeChat
            // entry is only shown once this is done.
            wxApi = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, true);
            wxApi.registerApp(WXEntryActivity.APP_ID);
            wechatLoginView.setVisibility(View.VISIBLE);
        }

        if ("0".equals("0") && WXEntryActivity.APP_ID.equals("0")) {
            loginOptionsView.setVisibility(View.GONE);
        }

    }

    /**
     * 隐藏或显示密码
     *
     * @param isChecked 是否选中
     */
    @CheckedChange
    void onPasswordVisibilityChanged(boolean isChecked) {
        if (isChecked) {
            // password visible
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD + InputType.TYPE_CLASS_TEXT);
        } else {
            // password invisible
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Please note, when we change InputType,
        // cursor position of EditText is reset to zero.
        passwordInput.setSelection(passwordInput.getText().toString().length());
    }

    /**
     * 手机号快捷登陆
     */
    @Click
    void openPhoneLogin() {
        // Uses request code 10, the same as registration, so both are handled by
        // onPhoneLoginResult.
        PhoneLoginAty_.intent(this).startForResult(10);
    }

    /**
     * 点击登陆
     */
    @Click
    void onLoginClick(View v) {

        // Returns early when no network is available, before reading any input.
        if (!NetworkChecker.isNetworkAvailable(this, true)) {
            return;
        }

        String strAccount = accountInput.getText().toString();
        String strPassword = passwordInput.getText().toString();
        // Fields are checked in order, account first, and the first empty one stops the login with
        // its own error string.
        if (InputValidator.toastIfEmpty(this, strAccount, R.string.err_no_name)) {
            return;
        }

        if (InputValidator.toastIfEmpty(this, strPassword, R.string.err_no_password)) {
            return;
        }

        // The dialog stays up across both requests; it is dismissed on a failure branch or at the
        // end of handleUser.
        showLoadingDialogByRes(R.string.logining);
        loginWithPassword(strAccount, strPassword);
    }

    /**
     * 找回密码
     */
    @Click
    void openForgotPassword() {
        GeneralBrowserAty_.intent(this).title("找回密码").url("http://www.takeaway.example/index.php?mod=wap&code=get_password").start();
    }

    /**
     * 微信登陆
     */
    @Click
    void loginWechat() {
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope; the resulting authorization code is picked up by
        // onWxLoginBroadcast.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    /**
     * QQ登陆
     */
    @Click
    void loginQq() {
        // A login is started only when no valid session exists; with a valid session the click
        // does nothing.
        if (!tencentApi.isSessionValid()) {
            showLoadingDialogByRes(R.string.logining);
            tencentApi.login(this, "all", qqLoginListener);
        }
    }

    @UiThread
    void onQqUserInfo(JSONObject response) {
        // A response without nickname is ignored; the openid comes from the session stored by
        // storeAuthToken.
        if (response.has("nickname")) {
            try {
                loginThirdParty(response.getString("nickname"), tencentApi.getOpenId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Background
    void loginThirdParty(String name, String openid) {
        // Like the other two login variants, this sends the current session token from userSession
        // and hands the raw reply to handleLoginResponse.
        String result = apiService.tencentLogin(userSession.getToken(this), openid, name);
        handleLoginResponse(result);
    }

    @Background
    void loginWechatCode(String code) {
        String result = apiService.wechatLogin(userSession.getToken(this), code);
        handleLoginResponse(result);
    }

    @Background
    void loginWithPassword(String account, String password) {
        String result = apiService.login(userSession.getToken(this), account, password);
        handleLoginResponse(result);
    }

    /**
     * Runs on the calling background thread; a null result dismisses the dialog, and malformed
     * JSON shows the parse error instead.
     */
    void handleLoginResponse(String result) {
        if (result != null) {
            Gson parser = new Gson();
            try {
                BaseUnity unity = parser.fromJson(result, BaseUnity.class);
                handleUnityResult(unity);
            } catch (JsonSyntaxException e) {
                showParseError();
            }
        } else {
            dismissLoadingDialog();
        }
    }

    @UiThread
    void handleUnityResult(BaseUnity unity) {
        // A successful login chains a second request for member details rather than finishing
        // here.
        if (responseChecker.handleResponse(this, unity)) {
            fetchUser();
        } else {
            dismissLoadingDialog();
        }
    }

    @Background
    void fetchUser() {
        // Same parse pattern as handleLoginResponse, but into User so the member data can be
        // saved.
        String result = apiService.getMemberInfo(userSession.getToken(this));
        if (result != null) {
            Gson parser = new Gson();
            try {
                User unity = parser.fromJson(result, User.class);
                handleUser(unity);
            } catch (JsonSyntaxException e) {
                showParseError();
            }
        } else {
            dismissLoadingDialog();
        }
    }

    @UiThread
    void handleUser(User user) {
        // On success the user data is saved before result 10 is set and ACTION_LOGIN_OK is
        // broadcast, so listeners see the stored user; the dialog is dismissed in both cases.
        if (responseChecker.handleResponse(this, user)) {
            userSession.saveUser(this, user.getData());
            setResult(10, getIntent());
            Intent intent = new Intent("com.bridalio.www.ACTION_LOGIN_OK");
            sendBroadcast(intent);
            finish();
        }
        dismissLoadingDialog();
    }

    /**
     * Local broadcast carrying the WeChat authorization code under EXTRA_ARG; an intent without
     * the code is ignored.
     */
    @Receiver(actions = "com.bridalio.www.ACTION_WX_LOGIN_OK", local = true)
    protected void onWxLoginBroadcast(Intent intent) {
        String code = intent.getStringExtra("com.bridalio.www.EXTRA_ARG");
        if (code != null) {
            loginWechatCode(code);
        }
    }

    @OnActivityResult(10)
    void onPhoneLoginResult(int result) {
        // A child screen returning 10 means the login happened there, so 10 is passed on and this
        // screen closes; any other result keeps it open.
        switch (result) {
            case 10:
                setResult(10, getIntent());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking, paired with the call in onPause.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Reached through the callback set on restErrorHandler, so REST failures show the same message
     * as unparseable replies.
     */
    @Override
    public void onRequestError() {
        showParseError();
    }

}

/*
 * Activity for signing in with a phone number and SMS code, guarded by an image captcha. The user
 * first asks for a code: input checks run on the UI thread, the request runs in the background,
 * and a success starts a 60-second countdown on the send button. Login then chains quickSignIn,
 * getMemberInfo, and finally saving the user and finishing with result code 10. Each network call
 * sits in a background method and each result in a UI-thread method. The loading dialog stays up
 * across the chain and is dismissed when a call returns null or a response check fails.
 */
package com.bridalio.www.module.login.activitys;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.resterror.ErrorHandlerBean;
import com.bridalio.www.base.browser.GeneralBrowserAty_;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.InputValidator;
import com.bridalio.www.common.error.NetworkChecker;
import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.common.url.ImageUrlBuilder;
import com.bridalio.www.common.views.MyClearEdit;

import lanritra.unity.BaseUnity;
import lanritra.unity.User;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EActivity(R.layout.ac_phone_login)
public class PhoneLoginAty extends BaseAty {
    @ViewById
    Toolbar toolbar;
    @ViewById
    MyClearEdit phoneEdit;
    @ViewById
    ImageView captchaImage;
    @ViewById
    MyClearEdit captchaEdit;
    @ViewById
    MyClearEdit smsCodeEdit;
    @ViewById
    View quickLoginView;
    @ViewById
    TextView getCodeButton;
    @ViewById
    TextView protocolText;
    /**
     * Source of the token sent with every request, and where the logged-in user is saved.
     */
    @Bean
    UserSession userStore;
    /**
     * Gates each step: the flow continues only when handleResponse returns true.
     */
    @Bean
    ErrorHandler responseChecker;
    /**
     * Installed on loginService in init, with this activity as callback, so failed REST calls
     * reach onRequestError.
     */
    @Bean
    ErrorHandlerBean errorHandler;
    @RestService
    protected TokenApi loginService;
    /**
     * Built once in initViews and reused by refreshCaptcha.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    /**
     * Stays null until the first accepted SMS request, and each accepted request replaces it.
     */
    private CountDownTimer countDownTimer;
    @AfterInject
    void init() {
        // Runs after injection and before views are bound, so the error handler is in place before
        // any request can be made.
        loginService.setRestErrorHandler(errorHandler);
        errorHandler.setCallback(this);
    }
    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = initActionBar();
        errorHandler.setCallback(this);
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(R.string.login_by_sms));
        }
        // Memory and disk caching are both off, so each displayImage fetches a fresh captcha
        // instead of showing a stale cached one. RGB_565 uses two bytes per pixel.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();
        imageLoader=com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        imageLoader.displayImage(ImageUrlBuilder.getCaptchaUrl(), captchaImage, displayOptions);

        String protocolTip=getString(R.string.quick_login_tip);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(protocolTip);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                GeneralBrowserAty_.intent(PhoneLoginAty.this).title(getResources().getString(R.string.user_protocol))
                        .url(ImageUrlBuilder.getProtocolUrl()).start();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_theme));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The span runs from the first occurrence of the marker to the end of the tip. The tip
        // must contain the marker, because indexOf would return -1 and setSpan rejects a negative
        // start.
        spannableStringBuilder.setSpan(clickableSpan, protocolTip.indexOf("《用户协议》"), protocolTip.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        protocolText.setText(spannableStringBuilder);
        // A transparent highlight hides the default tap highlight on the link.
        protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Called back by the error handler wired up in init when a REST call fails.
     */
    @Override
    public void onRequestError() {
        showParseError();
    }
    @Click
    void refreshCaptcha() {
        imageLoader.displayImage(ImageUrlBuilder.getCaptchaUrl(), captchaImage, displayOptions);
    }
    @Click
    void sendSmsCode() {
        String phone = phoneEdit.getText().toString();
        // toastIfEmpty returns true on failure; each step continues only when it returns false.
        if (!InputValidator.toastIfEmpty(this, phone, R.string.register_phone_hint)) {
            // Only the length is checked, which must be exactly 11 characters, not whether the
            // characters are digits.
            if (phone.length() != 11) {
                ToastUtil.showToast(this, getResources().getString(R.string.please_write_right_phone));
            } else {
                String captcha = captchaEdit.getText().toString();
                if (!InputValidator.toastIfEmpty(this, captcha, R.string.register_image_code_hint)) {
                    showLoadingDialog("正在获取验证码...");
                    requestSmsCode(phone, captcha);
                }
            }
        }
    }
    @Background
    void requestSmsCode(String phone, String captcha) {
        // A null body means no usable response: the dialog is closed and no countdown starts.
        String body = loginService.sendVerifyCode(userStore.getToken(PhoneLoginAty.this), phone, captcha);
        if (body == null) {
            dismissLoadingDialog();
        } else {
            BaseUnity result = new Gson().fromJson(body, BaseUnity.class);
            onSmsCodeResult(result);
        }
    }
    @UiThread
    void onSmsCodeResult(BaseUnity result) {
        if (responseChecker.handleResponse(this, result)) {
            getCodeButton.setEnabled(false);
            // 60,000 ms in total, with a tick every 1,000 ms. Integer division shows whole
            // seconds, so 42,700 ms left displays (42). The button stays disabled until onFinish
            // restores its label.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getCodeButton.setText("(" + millisUntilFinished / 1000 + ")重新获取");
                }

                @Override
                public void onFinish() {
                    getCodeButton.setText(getResources().getString(R.string.get_code));
                    getCodeButton.setEnabled(true);
                }
            };
            countDownTimer.start();
            ToastUtil.showToast(this, getResources().getString(R.string.code_sended));
        }
        // The dialog is dismissed whether or not the response check passed.
        dismissLoadingDialog();
    }
    @Click
    void onLoginClick() {
        // Nothing is validated or sent when the network check fails.
        if (NetworkChecker.isNetworkAvailable(this, true)) {
            String phone = phoneEdit.getText().toString();
            if (!InputValidator.toastIfEmpty(this, phone, R.string.register_phone_hint)) {
                String smsCode = smsCodeEdit.getText().toString();
                if (!InputValidator.toastIfEmpty(this, smsCode, R.string.register_verify_code_hint)) {
                    showLoadingDialog("正在登录，请稍后...");
                    requestPhoneLogin(phone, smsCode);
                }
            }
        }
    }
    @Background
    void requestPhoneLogin(String phone, String smsCode) {
        //登录接口、验证码，判断登录的type
        String tokenBody = this.loginService.quickSignIn(userStore.getToken(this), phone, smsCode, "dynamicCode");
        if (tokenBody != null) {
            try {
                BaseUnity result = new Gson().fromJson(tokenBody, BaseUnity.class);
                onPhoneLoginResult(result);
            } catch (JsonSyntaxException e) {
                showParseError();
            }
        } else {
            dismissLoadingDialog();
        }
    }
    @UiThread
    void onPhoneLoginResult(BaseUnity result) {
        if (responseChecker.handleResponse(this, result)) {
            // On success the dialog stays open, because requestUserInfo carries the chain on.
            requestUserInfo();
        } else {
            dismissLoadingDialog();
        }
    }
    @Background
    void requestUserInfo() {
        // Reads the token from userStore again, after the quickSignIn step has been accepted.
        String userBody = loginService.getMemberInfo(userStore.getToken(PhoneLoginAty.this));
        if (userBody!=null) {
            try {
                User result = new Gson().fromJson(userBody, User.class);
                onUserInfoResult(result);
            } catch (JsonSyntaxException e) {
                showParseError();
            }
        } else {
            dismissLoadingDialog();
        }
    }
    @UiThread
    void onUserInfoResult(User result) {
        if (responseChecker.handleResponse(this, result)) {
            // The user's data is saved before finishing. The launching intent is returned with
            // result code 10, which LoginAty_ passes to its onPhoneLoginResult.
            userStore.saveUser(this, result.getData());
            setResult(10, getIntent());
            finish();
        } else {
            dismissLoadingDialog();
        }
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the analytics agent. The onPause override below sends the matching
        // pause.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}

/*
 * Concrete subclass that the intent builder launches, adding the wiring that PhoneRegisterAty's
 * annotations call for. onCreate creates the REST client, the session and both error handlers.
 * setContentView then fires the view-changed notifier, which binds each view by id, attaches the
 * click handlers and calls initViews. Methods marked for the UI thread are reposted to a
 * main-looper Handler, and those marked for the background run on BackgroundExecutor, each calling
 * the superclass body. Together this keeps network calls off the main thread and result handling
 * on it.
 */
package com.bridalio.www.module.register.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.common.views.MyClearEdit;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.BaseUnity;
import lanritra.unity.User;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneRegisterAty_ extends PhoneRegisterAty implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is installed, which here means
     * during init_, are told when the content view changes.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from executor threads run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed first so that registerOnViewChangedListener in
        // init_ registers here. The previous notifier is restored after super.onCreate so other
        // instances are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, so views and click handlers are bound only after the REST client and beans
        // exist, which initViews relies on.
        setContentView(R.layout.ac_register);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // All four fields must be set before initRestClient, which uses registerRestClient and
        // restErrorHandler.
        registerRestClient = new ShopApiClient(this);
        userStore = SessionHelper.getInstance(this);
        restErrorHandler = PostingErrorHandler.create(this);
        responseHandler = SingletonErrorHandler.getInstance(this);
        initRestClient();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so any content change rebinds the views and
        // reruns initViews.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose intent targets this subclass, not PhoneRegisterAty.
     */
    public static PhoneRegisterIntentBuilder createIntentBuilder(Context context) {
        return new PhoneRegisterIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Below SDK level 5, a back key with repeat count 0 calls onBackPressed and then passes on
        // to super. From level 5 up, the event goes straight to super.
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, and the null checks below then
        // skip that view's click handler.
        passwordEdit = ((MyClearEdit) hasViews.findViewById(R.id.et_password));
        imageCodeEdit = ((MyClearEdit) hasViews.findViewById(R.id.et_image_code));
        getCodeText = ((TextView) hasViews.findViewById(R.id.tv_get_code));
        verifyCodeEdit = ((MyClearEdit) hasViews.findViewById(R.id.et_verify_code));
        protocolView = hasViews.findViewById(R.id.tv_user_protocol);
        codeImage = ((ImageView) hasViews.findViewById(R.id.image));
        inviteEdit = ((MyClearEdit) hasViews.findViewById(R.id.et_invate_phone));
        submitView = hasViews.findViewById(R.id.tv_submit);
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        phoneEdit = ((MyClearEdit) hasViews.findViewById(R.id.et_phone));
        // Each click handler calls the matching @Click method of PhoneRegisterAty.
        if (codeImage != null) {
            codeImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PhoneRegisterAty_.this.refreshCaptcha();
                }
            });
        }
        if (submitView != null) {
            submitView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PhoneRegisterAty_.this.onSubmitClick();
                }
            });
        }
        if (getCodeText != null) {
            getCodeText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PhoneRegisterAty_.this.requestVerifyCode();
                }
            });
        }
        if (protocolView != null) {
            protocolView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PhoneRegisterAty_.this.openProtocol();
                }
            });
        }
        // Runs after every field above is assigned, so initViews sees toolbar and codeImage
        // already bound.
        initViews();
    }

    @Override
    public void onUserInfo(final User bean) {
        // Posts to the main thread even when called from the main thread, so the body always runs
        // later, not inline.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PhoneRegisterAty_.super.onUserInfo(bean);
            }
        });
    }

    @Override
    public void onCodeResult(final BaseUnity bean) {
        // Same repost as onUserInfo; the countdown and text changes in the body need the UI
        // thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PhoneRegisterAty_.super.onCodeResult(bean);
            }
        });
    }

    @Override
    public void onLoginResult(final BaseUnity bean) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PhoneRegisterAty_.super.onLoginResult(bean);
            }
        });
    }

    @Override
    public void onRegisterResult(final BaseUnity bean) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                PhoneRegisterAty_.super.onRegisterResult(bean);
            }
        });
    }

    @Override
    public void doRegister(final String phone, final String verifyCode, final String password, final String invite) {
        // Runs the body on BackgroundExecutor with an empty id, zero delay and an empty serial.
        // Any Throwable, such as a Gson parse error, is handed to the default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhoneRegisterAty_.super.doRegister(phone, verifyCode, password, invite);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchVerifyCode(final String mobile, final String identifyingCode) {
        // Same background pattern, used for the SMS-code request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhoneRegisterAty_.super.fetchVerifyCode(mobile, identifyingCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void login(final String phone, final String password) {
        // Same background pattern, used for login after registration.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhoneRegisterAty_.super.login(phone, password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void fetchUserInfo() {
        // Same background pattern, used for the final profile request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhoneRegisterAty_.super.fetchUserInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}

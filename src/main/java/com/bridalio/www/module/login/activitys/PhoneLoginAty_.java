/*
 * Extends PhoneLoginAty to wire up its dependencies, views, click handlers and threading. onCreate
 * first creates the service, session and error-handling objects, then sets the layout. Setting the
 * layout fires onViewChanged, which binds the views, attaches listeners to the code button,
 * captcha image and submit view, and calls initViews. Request methods run the base logic on a
 * BackgroundExecutor task, and result callbacks post the base logic back to the main thread, so
 * network work stays off the UI thread while view updates run on it.
 */
package com.bridalio.www.module.login.activitys;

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

import lanritra.unity.BaseUnity;
import lanritra.unity.User;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneLoginAty_
    extends PhoneLoginAty
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier; the setContentView overrides use it to tell registered listeners,
     * here this activity, that views can now be looked up.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one so the registration in init_ lands
        // on it. The previous notifier is restored after super.onCreate, and only then is the
        // layout set, which triggers onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.ac_phone_login);
    }

    private void init_(Bundle savedInstanceState) {
        // Must run while onViewChangedNotifier_ is the installed notifier, or this activity would
        // never receive onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginService = new com.bridalio.www.api.ShopApiClient(this);
        userStore = SessionHelper.getInstance(this);
        responseChecker = SingletonErrorHandler.getInstance(this);
        errorHandler = com.bridalio.www.resterror.PostingErrorHandler.create(this);
        // Runs after every dependency field above is assigned, so init can use them; views are not
        // bound yet at this point.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the base call, when findViewById can already
        // see the new content.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for callers: returns a builder that targets this generated class rather than
     * PhoneLoginAty.
     */
    public static PhoneLoginIntentBuilder intent(Context context) {
        return new PhoneLoginIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists only from API level 5, so older systems get the back key dispatched
        // to it here, once per press, since repeated key events are skipped.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups yields null if the layout lacks the id; the listeners below are
        // attached only to non-null views.
        protocolText = ((TextView) hasViews.findViewById(R.id.tv_user_protocol));
        captchaImage = ((ImageView) hasViews.findViewById(R.id.image));
        getCodeButton = ((TextView) hasViews.findViewById(R.id.tv_get_code));
        captchaEdit = ((MyClearEdit) hasViews.findViewById(R.id.et_image_code));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        phoneEdit = ((MyClearEdit) hasViews.findViewById(R.id.et_phone));
        smsCodeEdit = ((MyClearEdit) hasViews.findViewById(R.id.et_verify_code));
        quickLoginView = hasViews.findViewById(R.id.tv_submit);
        View view_getCodeButton = ((View) getCodeButton);
        if (view_getCodeButton!= null) {
            view_getCodeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    sendSmsCode();
                }

            }
            );
        }
        View view_captchaImage = ((View) captchaImage);
        if (view_captchaImage!= null) {
            view_captchaImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    refreshCaptcha();
                }

            }
            );
        }
        View view_quickLoginView = quickLoginView;
        if (view_quickLoginView!= null) {
            view_quickLoginView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onLoginClick();
                }

            }
            );
        }
        // Called last, once every view field is bound and the listeners are set.
        initViews();
    }

    @Override
    public void onSmsCodeResult(final BaseUnity result) {
        // Results may arrive on the background task's thread; posting to mainHandler runs the base
        // handler on the UI thread, after this call has already returned.
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                PhoneLoginAty_.super.onSmsCodeResult(result);
            }

        }
        );
    }

    @Override
    public void onPhoneLoginResult(final BaseUnity result) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                PhoneLoginAty_.super.onPhoneLoginResult(result);
            }

        }
        );
    }

    @Override
    public void onUserInfoResult(final lanritra.unity.User result) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                PhoneLoginAty_.super.onUserInfoResult(result);
            }

        }
        );
    }

    @Override
    public void requestUserInfo() {
        // The base request runs on a BackgroundExecutor thread and this method returns at once, so
        // callers must not expect its effects on return.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhoneLoginAty_.super.requestUserInfo();
                } catch (Throwable e) {
                    // Any Throwable from the base request is handed to the default uncaught
                    // exception handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void requestPhoneLogin(final String phone, final String code) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhoneLoginAty_.super.requestPhoneLogin(phone, code);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void requestSmsCode(final String phone, final String captcha) {
        // Same threading and failure rule as requestUserInfo, with phone and captcha captured for
        // the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhoneLoginAty_.super.requestSmsCode(phone, captcha);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}

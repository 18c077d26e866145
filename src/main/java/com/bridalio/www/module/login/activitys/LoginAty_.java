/*
 * Subclass of LoginAty that creates its helper objects, binds views and click handlers, listens
 * for a local login broadcast, and moves some base methods onto the right thread. onCreate swaps
 * in this instance's notifier so init_ registers the activity as a view listener. The later
 * setContentView then fires that notifier, and onViewChanged binds the layout. fetchUser and the
 * login calls re-run the base method on a background executor. handleUser, handleUnityResult and
 * onQqUserInfo are posted back to the main looper, so network work stays off the UI thread and its
 * results are applied on it. The receiver registered in init_ is unregistered in onDestroy.
 */
package com.bridalio.www.module.login.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.resterror.PostingErrorHandler;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;

import lanritra.unity.BaseUnity;
import lanritra.unity.User;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONObject;

public final class LoginAty_
    extends LoginAty
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects view-changed listeners. It is the current notifier only while init_ and
     * super.onCreate run, and each setContentView override fires it.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Filled in init_ with the single login action the receiver listens for.
     */
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Passes each matching broadcast, with its full intent, to onWxLoginBroadcast. It is
     * registered through LocalBroadcastManager, so only broadcasts sent inside this app's process
     * reach it.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {


        public void onReceive(Context context, Intent intent) {
            LoginAty_.this.onWxLoginBroadcast(intent);
        }

    }
    ;
    /**
     * Bound to the main looper, so Runnables posted from background tasks run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Starting point for building a launch intent for this activity.
     */
    public static LoginIntentBuilder intent(Context context) {
        return new LoginIntentBuilder(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced so it can be put back. Between the two
        // calls, any listener registration lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        // init_ runs first, so helpers and the intent extra are already set when the base onCreate
        // runs.
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations elsewhere off this
        // activity. setContentView uses the field directly, so binding still works after the
        // restore.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which notifies listeners and so calls
        // onViewChanged to bind the views.
        setContentView(R.layout.ac_login);
    }

    /**
     * Order matters: beans are assigned before initRest runs, and the intent extra is read
     * before it, so initRest can use both.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate swapped in, so this activity's onViewChanged
        // is called when the layout is set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiService = new ShopApiClient(this);
        responseChecker = SingletonErrorHandler.getInstance(this);
        restErrorHandler = PostingErrorHandler.create(this);
        userSession = SessionHelper.getInstance(this);
        readMessageFromIntent();
        intentFilter.addAction("com.bridalio.www.ACTION_WX_LOGIN_OK");
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        initRest();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only below SDK level 5. With a repeat count of 0 (a first press,
        // not a held key), onBackPressed runs. The event still goes on to super.onKeyDown in every
        // case.
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case  KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount()== 0) {
                        onBackPressed();
                    }
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If an id is missing from the layout, its field is left null, and listeners are attached only
     * to non-null views. initViews runs last, after every field and listener is set.
     */
    public void onViewChanged(HasViews hasViews) {
        wechatLoginView = hasViews.findViewById(R.id.login_wechat);
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        submitButton = hasViews.findViewById(R.id.bt_submit);
        accountInput = ((EditText) hasViews.findViewById(R.id.et_account));
        loginOptionsView = hasViews.findViewById(R.id.other_login_container);
        qqLoginView = hasViews.findViewById(R.id.login_qq);
        forgotPasswordView = hasViews.findViewById(R.id.tv_find_password);
        passwordInput = ((EditText) hasViews.findViewById(R.id.et_password));
        phoneLoginText = ((TextView) hasViews.findViewById(R.id.phone_login));
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginAty_.this.onLoginClick(view);
                }

            }
            );
        }
        if (wechatLoginView!= null) {
            wechatLoginView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginAty_.this.loginWechat();
                }

            }
            );
        }
        if (qqLoginView!= null) {
            qqLoginView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginAty_.this.loginQq();
                }

            }
            );
        }
        if (forgotPasswordView!= null) {
            forgotPasswordView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginAty_.this.openForgotPassword();
                }

            }
            );
        }
        if (phoneLoginText!= null) {
            phoneLoginText.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginAty_.this.openPhoneLogin();
                }

            }
            );
        }
        // Looked up locally and not kept in a field. Only its checked state is forwarded, to
        // onPasswordVisibilityChanged.
        CompoundButton view = ((CompoundButton) hasViews.findViewById(R.id.rb_show_pw));
        if (view!= null) {
            view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    LoginAty_.this.onPasswordVisibilityChanged(isChecked);
                }

            }
            );
        }
        initViews();
    }

    /**
     * The base class gets the first chance. Only when it returns false is the register item
     * handled here, and any other id reports false.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (super.onOptionsItemSelected(item) == false) {
            switch (item.getItemId()) {
                case R.id.ac_register:
                    openRegister();
                    break;
                default:
                    handled = false;
                    break;
            }
        }
        return handled;
    }

    /**
     * Sets extraValue only when the extra is present. Otherwise the field keeps whatever value it
     * already had.
     */
    private void readMessageFromIntent() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("myMessage")) {
                extraValue = extras_.getString("myMessage");
            }
        }
    }

    /**
     * Reads the extra again so extraValue follows the replacement intent.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readMessageFromIntent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant ends by notifying, so replacing the layout binds all view
        // fields again.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is routed, and only the result code is passed on. PhoneLoginAty
        // finishes with result code 10 after saving the user.
        switch (requestCode) {
            case  10:
                onPhoneLoginResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleUser(final User user) {
        // Posted rather than called, so the base handleUser runs later on the UI thread even when
        // called from a background task. The caller returns at once.
        handler.post(new Runnable() {


            public void run() {
                LoginAty_.super.handleUser(user);
            }

        }
        );
    }

    @Override
    public void handleUnityResult(final BaseUnity unity) {
        // Same hand-off as handleUser: the base result handling runs on the main looper.
        handler.post(new Runnable() {


            public void run() {
                LoginAty_.super.handleUnityResult(unity);
            }

        }
        );
    }

    @Override
    public void onQqUserInfo(final JSONObject response) {
        // The QQ user-info JSON is handed to the base method on the UI thread.
        handler.post(new Runnable() {


            public void run() {
                LoginAty_.super.onQqUserInfo(response);
            }

        }
        );
    }

    @Override
    public void fetchUser() {
        // The base fetchUser runs on a BackgroundExecutor thread, and this call returns
        // immediately. Any Throwable goes to the default uncaught exception handler instead of
        // being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    LoginAty_.super.fetchUser();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loginThirdParty(final String name, final String openid) {
        // Same background pattern: the base loginThirdParty runs off the UI thread with the
        // captured name and openid.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    LoginAty_.super.loginThirdParty(name, openid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loginWechatCode(final String code) {
        // The code is captured as final so the background task can pass it to the base method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    LoginAty_.super.loginWechatCode(code);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loginWithPassword(final String account, final String pw) {
        // The account and password are captured for the background call. Results come back through
        // the UI-posted methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    LoginAty_.super.loginWithPassword(account, pw);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}

/*
 * Concrete subclass of AccountAty that assigns its collaborators, binds the ac_account views and
 * click handlers, and moves two calls onto the threads they need. onCreate makes this instance's
 * OnViewChangedNotifier current while init_ registers the activity and builds the API client,
 * error handlers and session, then restores the previous notifier before the layout is set. Each
 * setContentView overload notifies the registered listener, so onViewChanged runs once the views
 * exist. onAccountCleared is posted to the main thread, requestLogout runs on BackgroundExecutor,
 * and onActivityResult passes request code 20 on to onPhoneBound.
 */
package com.bridalio.www.module.account.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.resterror.PostingErrorHandler;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;

import lanritra.unity.BaseUnity;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.BackgroundExecutor.Task;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountAty_
    extends AccountAty
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; registration in init_ goes to whichever notifier is current, so this
     * one must be swapped in before init_ runs.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before super.onCreate, so restClient, session and the error handlers are
        // already set when base lifecycle code runs.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps this activity's registration from carrying over to
        // whatever is set up next.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, which binds the views and then calls
        // initViews().
        setContentView(R.layout.ac_account);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(this);
        resultChecker = SingletonErrorHandler.getInstance(this);
        restErrorHandler = PostingErrorHandler.create(this);
        session = SessionHelper.getInstance(this);
        // Called only after all four collaborators are assigned, so it can use any of them.
        initRestHandlers();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means findViewById in onViewChanged sees the
        // inflated layout.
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

    public static AccountAtyIntentBuilder createBuilder(Context context) {
        return new AccountAtyIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not dispatch onBackPressed itself, so the first
        // BACK press (repeat count 0) calls it here; the key event still goes on to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when an id is absent from the layout; each listener below is
        // attached only to a non-null view, so a missing row simply gets no handler.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        nameText = ((TextView) hasViews.findViewById(R.id.username));
        logoutView = hasViews.findViewById(R.id.tv_exit_account);
        phoneText = ((TextView) hasViews.findViewById(R.id.phone));
        View view_bindPhone = hasViews.findViewById(R.id.ll_bind_phone);
        if (view_bindPhone!= null) {
            view_bindPhone.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBindPhoneClick();
                }

            }
            );
        }
        if (logoutView!= null) {
            logoutView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onLogoutClick();
                }

            }
            );
        }
        View view_address = hasViews.findViewById(R.id.ll_address);
        if (view_address!= null) {
            view_address.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onConsigneeClick();
                }

            }
            );
        }
        View view_modifyPw = hasViews.findViewById(R.id.ll_modify_pw);
        if (view_modifyPw!= null) {
            view_modifyPw.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onModifyPasswordClick();
                }

            }
            );
        }
        // initViews() runs after all fields and listeners are set, so it can rely on them.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20 is handled, and its result code goes to onPhoneBound unchanged;
        // BindPhoneAty returns result code 20 after a successful bind.
        switch (requestCode) {
            case  20:
                onPhoneBound(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccountCleared(final BaseUnity unity) {
        // The base onAccountCleared is posted to the main looper so it runs on the UI thread even
        // when invoked from a worker thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                AccountAty_.super.onAccountCleared(unity);
            }
        });
    }

    @Override
    public void requestLogout() {
        // The base requestLogout runs on a background executor; any throwable goes to the default
        // uncaught exception handler.
        BackgroundExecutor.execute(new Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AccountAty_.super.requestLogout();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}

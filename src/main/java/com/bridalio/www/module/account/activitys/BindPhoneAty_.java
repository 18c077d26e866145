/*
 * Concrete subclass of BindPhoneAty that assigns its collaborators, binds the phone field, submit
 * button and toolbar, and runs requestBind and onBindResult on the threads they need. onCreate
 * makes this instance's notifier current while init_ registers the activity and builds the client,
 * error handler, session and result checker, then restores the previous notifier and sets the
 * layout, which fires onViewChanged and so initViews. A submit click reaches onSubmitClick,
 * requestBind is queued on BackgroundExecutor, and onBindResult is posted to the main looper.
 */
package com.bridalio.www.module.account.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import cn.xfli.wm.R;

import com.bridalio.www.resterror.PostingErrorHandler;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.common.views.MyClearEdit;

import lanritra.unity.BaseUnity;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.BackgroundExecutor.Task;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindPhoneAty_
    extends BindPhoneAty
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in before init_ so the listener registration there lands on this instance's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.ac_modify_bind_phone);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(this);
        restErrorHandler = PostingErrorHandler.create(this);
        userStore = SessionHelper.getInstance(this);
        resultValidator = SingletonErrorHandler.getInstance(this);
        // setupRest comes last because it uses both restClient and restErrorHandler, assigned just
        // above.
        setupRest();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static BindPhoneAtyIntentBuilder createBuilder(Context context) {
        return new BindPhoneAtyIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first BACK press (repeat count 0) is turned into onBackPressed
        // here; the event still reaches super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Layout ids differ from field names: et_phone fills phoneEdit and tv_submit fills
        // submitButton; a missing tv_submit leaves the button without a click handler.
        phoneEdit = ((MyClearEdit) hasViews.findViewById(R.id.et_phone));
        submitButton = hasViews.findViewById(R.id.tv_submit);
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        if (submitButton!= null) {
            submitButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSubmitClick();
                }

            }
            );
        }
        // Called only after every field is set, since initViews passes toolbar to
        // setSupportActionBar.
        initViews();
    }

    @Override
    public void onBindResult(final BaseUnity unity) {
        // requestBind calls onBindResult from its worker thread; posting keeps the base method,
        // which touches views and finishes the activity, on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                BindPhoneAty_.super.onBindResult(unity);
            }
        });
    }

    @Override
    public void requestBind(final String phone) {
        // Runs the network call off the UI thread; any throwable is passed to the default uncaught
        // exception handler instead of being rethrown on the worker.
        BackgroundExecutor.execute(new Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BindPhoneAty_.super.requestBind(phone);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}

/*
 * Wires the password-change activity at run time. onCreate injects the REST client, error handler,
 * response handler and user session, binds them with setupRest, then sets the layout. The layout's
 * view-changed callback looks up the three password fields, the submit view and the toolbar, then
 * calls setupActionBar. requestModify is pushed onto the background executor and onModifyResult is
 * posted to the main thread through one Handler. As a result the network call runs off the UI
 * thread, and the result handling runs on it.
 */
package com.bridalio.www.module.account.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.xfli.wm.R;

import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.common.views.MyClearEdit;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.BaseUnity;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyPwAty_ extends ModifyPwAty
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects listeners during onCreate and notifies them each time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted result handling always lands on the UI thread.
     */
    private Handler handler_;

    public ModifyPwAty_()
    {
        handler_ = new Handler(Looper.getMainLooper());
    }

    public static ModifyPwAtyIntentBuilder intentBuilder(Context context)
    {
        return new ModifyPwAtyIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes this notifier current while init_ registers the listener and the parent creates,
        // then restores the previous one.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.ac_modify_pw);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(this);
        restErrorHandler = PostingErrorHandler.create(this);
        responseHandler = SingletonErrorHandler.getInstance(this);
        userSession = SessionHelper.getInstance(this);
        // Must follow the four assignments above, because it wires restErrorHandler into
        // restClient.
        setupRest();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        
       // On SDK levels below 5, the first back key press (code 4) calls onBackPressed; the key
       // still goes on to the default handling.
       if(SdkVersionHelper.getSdkInt()<5&&keyCode==4&&keyevent.getRepeatCount()==0)onBackPressed();
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Any lookup returns null if its id is missing from the layout, and only the submit view's
        // listener is guarded against that.
        newPwEdit = (MyClearEdit)hasviews.findViewById(R.id.et_new_pw);
        confirmPwEdit = (MyClearEdit)hasviews.findViewById(R.id.et_comfirm_pw);
        submitView = hasviews.findViewById(R.id.tv_submit);
        toolbar = (Toolbar)hasviews.findViewById(R.id.toolbar);
        oldPwEdit = (MyClearEdit)hasviews.findViewById(R.id.et_password);
        if(submitView!=null)submitView.setOnClickListener(new SubmitClickListener());
        // Runs after the lookups so setupActionBar finds the toolbar already assigned.
        setupActionBar();
    }

    @Override
    public void onModifyResult(final BaseUnity baseUnity)
    {
        // Posting makes the parent's handling, with its toasts and dialog dismissal, run on the UI
        // thread even though requestModify calls it from a background thread.
        handler_.post(new Runnable() {

            @Override
            public void run()
            {
                ModifyPwAty_.super.onModifyResult(baseUnity);
            }

        }
);
    }

    @Override
    public void requestModify(final String old, final String newPw, final String comfirm)
    {
        // Queues the parent's request on the background executor and returns at once, so submit
        // never blocks on the network.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){

            @Override
            public void execute()
            {
                try
                {
                    ModifyPwAty_.super.requestModify(old, newPw, comfirm);
                    return;
                }
                catch(Throwable throwable)
                {
                    // Any throwable from the request goes to the default uncaught handler rather
                    // than being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
                return;
            }

        }
);
    }

    private class SubmitClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            // Each tap runs the whole validation and request path in submit.
            submit();
        }
    }

}

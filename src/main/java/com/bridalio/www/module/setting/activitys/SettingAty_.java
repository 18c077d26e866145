/*
 * Subclass that performs the injection, view binding and thread switching that SettingAty declares
 * by annotation. onCreate injects the beans and calls initServices, then setContentView fires the
 * notifier. Its onViewChanged looks up views, attaches click listeners and finally calls
 * initViews. UI-thread methods are re-posted to a main-looper Handler and background methods are
 * handed to BackgroundExecutor, each running the superclass body.
 */
package com.bridalio.www.module.setting.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.resterror.PostingErrorHandler;

import lanritra.unity.Version;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingAty_ extends SettingAty
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners that need the views, and every setContentView variant below notifies it
     * once the content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that listeners registered during injection attach to this
        // activity, and it is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are inflated only here, after injection, which triggers onViewChanged and through
        // it initViews.
        setContentView(R.layout.ac_setting);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        versionApi = new ShopApiClient(this);
        restErrorHandler = PostingErrorHandler.create(this);
        userSession = SessionHelper.getInstance(this);
        validator = SingletonErrorHandler.getInstance(this);
        // Called last because it uses versionApi and restErrorHandler, which are assigned just
        // above.
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static SettingAtyIntentBuilder createIntentBuilder(Context context) {
        return new SettingAtyIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called by hand only below SDK 5 and only for a non-repeated back press,
        // and the key still reaches super.onKeyDown in every case.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are filled by id, and a view missing from the layout leaves its field null.
        appNameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        clearCacheView = hasViews.findViewById(R.id.ll_clear_cache);
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        cacheSizeView = ((TextView) hasViews.findViewById(R.id.image_cache_size));
        {
            View view = hasViews.findViewById(R.id.tv_check_version);
            // Listeners are attached only when the view exists, so a layout without it simply
            // offers no action.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCheckVersionClick();
                    }
                });
            }
        }
        {
            if (clearCacheView != null) {
                clearCacheView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClearCacheClick();
                    }
                });
            }
        }
        // Called only after every field above is bound, since initViews uses toolbar, appNameView
        // and cacheSizeView.
        initViews();
    }

    @Override
    public void refreshCacheSize() {
        // Posting lets clearCacheInBackground call this from a worker thread. Even a call made on
        // the UI thread is deferred to a later loop pass.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SettingAty_.super.refreshCacheSize();
            }
        });
    }

    @Override
    public void showVersionResult(final Version version) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SettingAty_.super.showVersionResult(version);
            }
        });
    }

    @Override
    public void checkVersionInBackground() {
        // An empty id, zero delay and empty serial mean the task runs as soon as the executor
        // allows, with no cancellation id and no serial ordering.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SettingAty_.super.checkVersionInBackground();
                } catch (Throwable e) {
                    // Failures are passed to the default uncaught-exception handler rather than
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void clearCacheInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SettingAty_.super.clearCacheInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}

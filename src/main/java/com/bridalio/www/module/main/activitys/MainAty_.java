/*
 * Concrete MainAty that fills the injected fields, binds views and routes callbacks to the
 * annotated methods. onCreate runs init_ first, which creates the REST client and beans, registers
 * the login receiver and calls setupApi, all before super.onCreate. setContentView then triggers
 * onViewChanged, which looks up the views, wires the address click and calls setupViews. Activity
 * results, the settings option and the login broadcast are sent to MainAty's handlers. loadVersion
 * runs on a background executor, and showUpdateDialog is posted back to the main thread.
 */
package com.bridalio.www.module.main.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class MainAty_
    extends MainAty
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
    private final IntentFilter intentFilter = new IntentFilter();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            MainAty_.this.onLoginBroadcast();
        }

    }
    ;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier while init_ runs so that its listener registration
        // lands on notifier_, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The override below calls notifyViewChanged, so the views are bound and setupViews runs
        // inside onCreate.
        setContentView(R.layout.ac_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiService = new ShopApiClient(this);
        validator = SingletonErrorHandler.getInstance(this);
        restErrorHandler = PostingErrorHandler.create(this);
        userSession = SessionHelper.getInstance(this);
        intentFilter.addAction("com.bridalio.www.ACTION_LOGIN_OK");
        // Registered here and unregistered in onDestroy before super, so the login broadcast
        // reaches onLoginBroadcast only while the activity exists.
        registerReceiver(receiver, intentFilter);
        setupApi();
    }

    /**
     * Each setContentView variant notifies, so views are bound whichever form sets the content.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static MainAtyIntentBuilder intent(Context context) {
        return new MainAtyIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platforms below ECLAIR is back handled here; in every case the event then
        // reaches MainAty's double-press exit check.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Layout ids differ from field names, e.g. addressText comes from tv_address and
        // addressLayout from ll_address.
        addressText = ((TextView) hasViews.findViewById(R.id.tv_address));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tabLayout));
        addressLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_address));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        // If the layout has no ll_address, the address click is simply not wired.
        if (addressLayout!= null) {
            addressLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainAty_.this.openLocationPicker();
                }

            }
            );
        }
        // Called last because setupViews uses viewPager, tabLayout and addressLayout, which are
        // assigned just above.
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The superclass gets the item first; only the settings id is handled here, and any other
        // item returns false.
        if (!super.onOptionsItemSelected(item)) {
            int id = item.getItemId();
            switch (id) {
                case R.id.ac_more_setting:
                    openSettings();
                    break;
                default:
                    result = false;
                    break;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10 and 30 match the handlers' annotations; other codes are ignored after
        // super.
        switch (requestCode) {
            case 10:
                onLoginResult(resultCode);
                break;
            case 30:
                onLocationResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void showUpdateDialog(final Version version) {
        // handler_ runs on the main looper, so the dialog is built on the UI thread even when
        // loadVersion calls this from the background.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MainAty_.super.showUpdateDialog(version);
            }

        }
        );
    }

    @Override
    public void loadVersion() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainAty_.super.loadVersion();
                } catch (Throwable e) {
                    // Any failure in the request or the JSON parsing is passed to the default
                    // uncaught-exception handler instead of dying silently in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}

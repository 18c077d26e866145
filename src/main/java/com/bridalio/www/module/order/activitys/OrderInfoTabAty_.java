/*
 * Supplies OrderInfoTabAty's dependencies, extras and views. onCreate installs this instance's
 * notifier and runs init_, which creates the REST client, handlers and session bean, reads extras
 * and calls init. It then restores the old notifier and sets the layout. Setting the content fires
 * onViewChanged, which binds the toolbar, tabs and pager and calls initViews. intentBuilder is the
 * entry point for building a launch intent.
 */
package com.bridalio.www.module.order.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.xfli.wm.R;

import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.common.error.SingletonErrorHandler;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.resterror.PostingErrorHandler;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderInfoTabAty_
        extends OrderInfoTabAty
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier stays installed only while init_ registers the listener, then
        // the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.ac_orderinfo_tab);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restClient = new ShopApiClient(this);
        orderValidator = SingletonErrorHandler.getInstance(this);
        restErrorHandler = PostingErrorHandler.create(this);
        sessionProvider = SessionHelper.getInstance(this);
        readExtras();
        // Runs after restClient and restErrorHandler are assigned, since it links them together.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so views are bound however the content is set.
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

    public static OrderInfoTabAtyBuilder intentBuilder(Context context) {
        return new OrderInfoTabAtyBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back press is turned into onBackPressed before the base
        // class handles the key.
        if (SdkVersionHelper.getSdkInt()<5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tablayout));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        // Views must be bound before initViews, which dereferences toolbar, viewPager and
        // tabLayout.
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // If the key is absent, orderId is left unchanged.
            if (extras_.containsKey("m_order_id")) {
                this.orderId = extras_.getString("m_order_id");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps orderId in step with a replacement intent.
        readExtras();
    }

}

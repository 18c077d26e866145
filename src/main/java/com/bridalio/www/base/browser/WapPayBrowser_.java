/*
 * Subclass that binds WapPayBrowser to ac_wap_pay and its extras. onCreate reads the m_url extra
 * while its own OnViewChangedNotifier is installed around the superclass creation, then sets the
 * content view. Every setContentView overload notifies listeners, so onViewChanged binds webView
 * by id and runs setupBrowser with url already set. setIntent reads the extra again but does not
 * reload the page.
 */
package com.bridalio.www.base.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.xfli.wm.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("SetJavaScriptEnabled")
public final class WapPayBrowser_
    extends WapPayBrowser
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier only for super.onCreate sends this activity's registration to its
        // own notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.ac_wap_pay);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before setContentView, so url is present when onViewChanged calls setupBrowser.
        this.readIntentExtras();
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

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static WapPayBrowserIntentBuilder intent(Context context) {
        return new WapPayBrowserIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // setupBrowser uses webView, so the webview id must exist in ac_wap_pay.
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        setupBrowser();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("m_url")) {
                url = extras_.getString("m_url");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

}

/*
 * Subclass that wires GeneralBrowserAty to its layout and extras. onCreate installs its own
 * OnViewChangedNotifier while the superclass creates, reads the m_url and m_title extras, then
 * sets the content view. Each setContentView overload notifies the listeners, which calls
 * onViewChanged to bind toolbar and webView by id and run setupBrowser. The static intent methods
 * return a builder that writes the same extra keys.
 */
package com.bridalio.www.base.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.xfli.wm.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneralBrowserAty_
    extends GeneralBrowserAty
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate, so listener registration lands on
        // this activity's notifier; the previous one is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read here, before setContentView, so url and title are already set when
        // setupBrowser runs from onViewChanged.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the setContentView override below.
        setContentView(R.layout.ac_general_browser);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static GeneralBrowserIntentBuilder intent(Context context) {
        return new GeneralBrowserIntentBuilder(context);
    }

    public static GeneralBrowserIntentBuilder intent(Fragment fragment) {
        return new GeneralBrowserIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 a back press that is not a repeat calls onBackPressed; the event
        // still goes on to the superclass handler afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        // The WebView has the id webview in the layout; setupBrowser runs only after both fields
        // are assigned, since it uses them.
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        setupBrowser();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("m_url")) {
                url = extras_.getString("m_url");
            }
            if (extras_.containsKey("m_title")) {
                title = extras_.getString("m_title");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

}

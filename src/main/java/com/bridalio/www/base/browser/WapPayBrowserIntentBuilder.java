/*
 * Builds the intent that starts WapPayBrowser_ and stores the page address under m_url, the key
 * that activity reads. startForResult goes through fragment when one is set and otherwise through
 * the base builder's context. Starting for a result lets the caller receive the code set on a
 * success page.
 */
package com.bridalio.www.base.browser;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class WapPayBrowserIntentBuilder
    extends ActivityIntentBuilder<WapPayBrowserIntentBuilder>
{

    private Fragment fragment;

    public WapPayBrowserIntentBuilder(Context context) {
        super(context, WapPayBrowser_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public WapPayBrowserIntentBuilder url(String url) {
        return super.extra("m_url", url);
    }

}

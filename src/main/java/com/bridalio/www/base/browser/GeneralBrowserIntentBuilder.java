/*
 * Builds the intent that starts GeneralBrowserAty_ and stores the address and title under the
 * extra keys that activity reads. When it is built from a Fragment, the fragment's activity is the
 * context and startForResult goes through the fragment, so the result reaches that fragment's
 * onActivityResult.
 */
package com.bridalio.www.base.browser;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class GeneralBrowserIntentBuilder
    extends ActivityIntentBuilder<GeneralBrowserIntentBuilder>
{

    private Fragment fragment;

    public GeneralBrowserIntentBuilder(Context context) {
        super(context, GeneralBrowserAty_.class);
    }

    public GeneralBrowserIntentBuilder(Fragment fragment) {
        // fragment.getActivity() must be non-null, so the fragment has to be attached when the
        // builder is made.
        super(fragment.getActivity(), GeneralBrowserAty_.class);
        this.fragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public GeneralBrowserIntentBuilder url(String url) {
        return super.extra("m_url", url);
    }

    public GeneralBrowserIntentBuilder title(String title) {
        return super.extra("m_title", title);
    }

}

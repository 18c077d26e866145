/*
 * Builds intents that open MainAty_. startForResult starts from the fragment when one is set, so
 * the result returns to that fragment, and otherwise leaves it to ActivityIntentBuilder.
 */
package com.bridalio.www.module.main.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MainAtyIntentBuilder
    extends ActivityIntentBuilder<MainAtyIntentBuilder>
{

    private Fragment fragment;

    public MainAtyIntentBuilder(Context context) {
        super(context, MainAty_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

}

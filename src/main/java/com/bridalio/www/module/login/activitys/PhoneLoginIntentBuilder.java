/*
 * Builds the intent that opens PhoneLoginAty_; startForResult goes through the held support
 * Fragment when set, so the result reaches that fragment, and otherwise through the builder's own
 * context.
 */
package com.bridalio.www.module.login.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class PhoneLoginIntentBuilder
    extends ActivityIntentBuilder<PhoneLoginIntentBuilder>
{

    private Fragment fragment;

    public PhoneLoginIntentBuilder(Context context) {
        super(context, PhoneLoginAty_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

}

/*
 * Builds the intent that opens PhoneRegisterAty_; startForResult launches through a fragment when
 * one is set.
 */
package com.bridalio.www.module.register.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class PhoneRegisterIntentBuilder
    extends ActivityIntentBuilder<PhoneRegisterIntentBuilder>
{

    private Fragment fragment;

    public PhoneRegisterIntentBuilder(Context context) {
        super(context, PhoneRegisterAty_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // With a fragment set, the result goes to that fragment's onActivityResult instead of to
        // the context.
        if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

}

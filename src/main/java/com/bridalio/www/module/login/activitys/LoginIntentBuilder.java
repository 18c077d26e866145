/*
 * Builds the intent that opens LoginAty_ and starts it for a result, sending that start through a
 * support Fragment when one is held.
 */
package com.bridalio.www.module.login.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class LoginIntentBuilder
    extends ActivityIntentBuilder<LoginIntentBuilder>
{

    private Fragment fragment;

    public LoginIntentBuilder(Context context) {
        super(context, LoginAty_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // With a fragment set, the result arrives in that fragment's onActivityResult instead of
        // the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

}

/*
 * Builds the launch intent for the phone-binding screen BindPhoneAty_ and starts it for a result
 * through a held fragment when one is set, else through the builder's context.
 */
package com.bridalio.www.module.account.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class BindPhoneAtyIntentBuilder extends ActivityIntentBuilder<BindPhoneAtyIntentBuilder>
{

    private Fragment fragment;

    public BindPhoneAtyIntentBuilder(Context context)
    {
        super(context, BindPhoneAty_.class);
    }

    @Override
    public void startForResult(int requestCode)
    {
        if (fragment != null)
        {
            fragment.startActivityForResult(intent, requestCode);
        } else
        {
            super.startForResult(requestCode);
        }
    }
}

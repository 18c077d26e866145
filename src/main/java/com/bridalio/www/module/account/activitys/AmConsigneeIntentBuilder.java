/*
 * Builds the launch intent for the consignee edit screen AMConsigneeAty_, which can carry a
 * Consignee extra. startForResult goes through a held fragment when one is set, else through the
 * builder's context.
 */
package com.bridalio.www.module.account.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import lanritra.unity.Consignee;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class AmConsigneeIntentBuilder extends ActivityIntentBuilder<AmConsigneeIntentBuilder>
{

    private Fragment fragment;

    public AmConsigneeIntentBuilder(Context context)
    {
        super(context, AMConsigneeAty_.class);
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

    /**
     * Puts the consignee under "m_consignee" and returns this builder for chaining. The target
     * screen must read the same key.
     */
    public AmConsigneeIntentBuilder consignee(Consignee consignee)
    {
        return super.extra("m_consignee", consignee);
    }
}

/*
 * Builds the launch intent for the consignee list screen ConsigneeAty_, carrying a select-mode int
 * and a seller id as extras. ConsigneeAty_ reads both back in readIntentExtras, and startForResult
 * goes through a held fragment when one is set.
 */
package com.bridalio.www.module.account.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ConsigneeAtyIntentBuilder extends ActivityIntentBuilder<ConsigneeAtyIntentBuilder>
{

    private Fragment fragment;

    public ConsigneeAtyIntentBuilder(Context context)
    {
        super(context, ConsigneeAty_.class);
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
     * Stored under "m_type". The list screen copies it into selectMode, and leaves that field
     * unchanged when the key is absent.
     */
    public ConsigneeAtyIntentBuilder type(int type)
    {
        return super.extra("m_type", type);
    }

    public ConsigneeAtyIntentBuilder sellerId(String sellerId)
    {
        // Read back as sellerId under "m_seller_id".
        return super.extra("m_seller_id", sellerId);
    }
}

/*
 * Builds the Intent that opens OrderInfoTabAty_, carrying an order id in the "m_order_id" extra.
 */
package com.bridalio.www.module.order.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class OrderInfoTabAtyBuilder
        extends ActivityIntentBuilder<OrderInfoTabAtyBuilder> {
    private Fragment fragment;

    public OrderInfoTabAtyBuilder(Context context) {
        super(context, OrderInfoTabAty_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // The routing matches the other builders: a result from a fragment-launched activity
        // returns to that fragment.
        if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public OrderInfoTabAtyBuilder withOrderId(String _order_id) {
        return super.extra("m_order_id", _order_id);
    }
}

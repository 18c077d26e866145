/*
 * Builds the Intent that opens OrderPayAty_, putting an Order and a Seller into extras.
 * OrderPayAty_.createIntentBuilder returns one of these builders.
 */
package com.bridalio.www.module.order.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import lanritra.unity.Order;
import lanritra.unity.Seller;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class OrderPayAtyBuilder
        extends ActivityIntentBuilder<OrderPayAtyBuilder> {
    private Fragment fragment;

    public OrderPayAtyBuilder(Context context) {
        super(context, OrderPayAty_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public OrderPayAtyBuilder withOrder(Order _order) {
        // "m_order" and "m_seller" are the exact keys OrderPayAty_.readExtras reads back with
        // getParcelable, so renaming either one leaves the matching field unset.
        return super.extra("m_order", _order);
    }

    public OrderPayAtyBuilder withSeller(Seller _seller) {
        return super.extra("m_seller", _seller);
    }
}

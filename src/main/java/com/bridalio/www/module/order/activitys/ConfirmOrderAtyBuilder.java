/*
 * Builds the Intent that opens ConfirmOrderAty_, putting the seller, total price and cart contents
 * into extras under "m_"-prefixed keys. Each with* call returns the builder, so the calls chain
 * before a start call.
 */
package com.bridalio.www.module.order.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.Map;

import lanritra.unity.Food;
import lanritra.unity.Seller;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ConfirmOrderAtyBuilder
        extends ActivityIntentBuilder<ConfirmOrderAtyBuilder> {
    private Fragment fragment;

    public ConfirmOrderAtyBuilder(Context context) {
        super(context, ConfirmOrderAty_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // When a fragment is held, the fragment launches the activity, so the result comes back to
        // the fragment's onActivityResult. Otherwise the base builder starts it from the context.
        if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public ConfirmOrderAtyBuilder withSeller(Seller _seller) {
        return super.extra("m_seller", _seller);
    }

    public ConfirmOrderAtyBuilder withTotalPrice(double _totalPrice) {
        return super.extra("m_totalPrice", _totalPrice);
    }

    public ConfirmOrderAtyBuilder withCartMap(Map<Food, Integer> _cartMap) {
        // The cast throws ClassCastException unless the map's class is Serializable, as HashMap
        // is.
        return super.extra("m_cartMap", ((Serializable) _cartMap));
    }
}

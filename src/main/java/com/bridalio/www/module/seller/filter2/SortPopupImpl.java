/*
 * Concrete sort popup that stores the context, copies it into the base field and runs initPopup
 * during construction. It does no background work.
 */
package com.bridalio.www.module.seller.filter2;

import android.content.Context;

public final class SortPopupImpl extends SortPopup {

    private Context context_;

    private SortPopupImpl(Context context) {
        context_ = context;
        init_();
    }

    public static SortPopupImpl create(Context context) {
        return new SortPopupImpl(context);
    }

    private void init_() {
        context = context_;
        initPopup();
    }

}

/*
 * Builds the intent that opens SortSellerAty_, putting the category under the key that readExtras
 * reads. It starts that intent for a result from the fragment when one is set, otherwise from the
 * context.
 */
package com.bridalio.www.module.seller.aty;

import android.content.Context;
import android.support.v4.app.Fragment;

import lanritra.unity.Category;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SortSellerIntentBuilder
    extends ActivityIntentBuilder<SortSellerIntentBuilder> {

    private Fragment fragment_;

    public SortSellerIntentBuilder(Context context) {
        super(context, SortSellerAty_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragment_ != null) {
            fragment_.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

    public SortSellerIntentBuilder withCategory(Category category) {
        return super.extra("m_catalog", category);
    }

}

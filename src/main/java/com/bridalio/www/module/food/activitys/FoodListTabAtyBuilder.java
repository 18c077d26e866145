/*
 * Builds the intent that opens the seller tab screen, attaching the seller under the "m_seller"
 * key that the screen reads back. It can start from either a Context or a support Fragment.
 */
package com.bridalio.www.module.food.activitys;

import android.content.Context;

import lanritra.unity.Seller;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class FoodListTabAtyBuilder
		extends ActivityIntentBuilder<FoodListTabAtyBuilder> {
		
	private android.support.v4.app.Fragment fragment_;
	

	public FoodListTabAtyBuilder(Context context) {
		super(context, FoodListTabAty_.class);
	}

	/**
	 * The fragment must be attached, because its activity supplies the context for the intent.
	 */
	public FoodListTabAtyBuilder(android.support.v4.app.Fragment fragment) {
		super(fragment.getActivity(), FoodListTabAty_.class);
		fragment_ = fragment;
	}

	@Override
	public void startForResult(int requestCode) {
		// Going through the fragment makes the result come back to that fragment's
		// onActivityResult instead of its activity's.
		if (fragment_ != null) {
			fragment_.startActivityForResult(intent, requestCode);
		} else {
			super.startForResult(requestCode);
		}
	}

	public FoodListTabAtyBuilder withSeller(Seller seller) {
		return super.extra("m_seller", seller);
	}

}

/*
 * Builds the launch intent for the address search screen and points it at AddressLocationAty_.
 * That way the subclass that binds the views and calls setupViews is the one that gets started.
 */
package com.bridalio.www.module.map.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class AddressLocationIntentBuilder extends ActivityIntentBuilder<AddressLocationIntentBuilder> {

	private Fragment fragment;

	public AddressLocationIntentBuilder(Context context) {
		super(context, AddressLocationAty_.class);
	}

	@Override
	public void startForResult(int requestCode) {
		if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			super.startForResult(requestCode);
		}
	}
}

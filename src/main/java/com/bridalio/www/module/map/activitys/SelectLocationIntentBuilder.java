/*
 * Builds the intent that starts SelectLocationAty_ and starts it for a result. When it is built
 * from a fragment, the launch goes through that fragment so the result comes back to it.
 */
package com.bridalio.www.module.map.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SelectLocationIntentBuilder extends ActivityIntentBuilder<SelectLocationIntentBuilder> {

	private Fragment fragment;

	public SelectLocationIntentBuilder(Context context) {
		super(context, SelectLocationAty_.class);
	}

	public SelectLocationIntentBuilder(Fragment fragment) {
		// Uses the fragment's host activity as context and keeps the fragment for startForResult.
		super(fragment.getActivity(), SelectLocationAty_.class);
		this.fragment = fragment;
	}

	@Override
	public void startForResult(int requestCode) {
		// Fragment.startActivityForResult delivers the result to the fragment's onActivityResult;
		// without a fragment the base builder starts the activity from the context.
		if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			super.startForResult(requestCode);
		}
	}
}

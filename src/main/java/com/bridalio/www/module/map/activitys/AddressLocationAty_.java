/*
 * Subclass that looks up AddressLocationAty's views by id and forwards list taps to selectPoi,
 * then runs setupViews. onCreate installs this instance's notifier while super.onCreate runs and
 * then sets the layout. Each setContentView variant fires the notifier, so onViewChanged does the
 * lookups and the setup. The intent builder launches this class, not the base activity.
 */
package com.bridalio.www.module.map.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.xfli.wm.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressLocationAty_ extends AddressLocationAty implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is restored after super.onCreate, so the swap lasts only for this
		// instance's creation.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
		// This fires notifyViewChanged through the override below, so view binding and setupViews
		// happen here, after super.onCreate.
		setContentView(R.layout.ac_address_location);
	}

	private void registerViewListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewNotifier_.notifyViewChanged(this);
	}

	public static AddressLocationIntentBuilder intent(Context context) {
		return new AddressLocationIntentBuilder(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below platform level 5, the first press of key code 4, the back key, goes to
		// onBackPressed; the default key handling still runs after it.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
		// The list comes from id listview and the search box from id searchview, not from ids
		// matching the field names.
		resultList = ((ListView) hasViews.findViewById(R.id.listview));
		searchView = ((SearchView) hasViews.findViewById(R.id.searchview));
		if (resultList != null) {
			resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					AddressLocationAty_.this.selectPoi(position);
				}
			});
		}
		// setupViews runs last, after every lookup, because it uses toolbar, searchView and
		// resultList directly.
		setupViews();
	}

}

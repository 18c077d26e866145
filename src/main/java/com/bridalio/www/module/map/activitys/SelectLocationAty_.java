/*
 * Subclass that looks up SelectLocationAty's views by id and attaches the locate-row click and the
 * list-item click before calling setupViews. onCreate registers this instance with its own
 * notifier while super.onCreate runs, then sets the layout. Each setContentView variant fires the
 * notifier, so onViewChanged does the lookups. The intent builder starts this class instead of the
 * base activity.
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
import android.widget.TextView;

import cn.xfli.wm.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectLocationAty_ extends SelectLocationAty implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this instance's notifier for the duration of super.onCreate and restores the
		// previous one afterwards.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
		// Fires onViewChanged through the setContentView override, so binding and setupViews
		// happen here, after super.onCreate.
		setContentView(R.layout.ac_select_location);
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

	public static SelectLocationIntentBuilder intent(Context context) {
		return new SelectLocationIntentBuilder(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below platform level 5, a first press of key code 4, the back key, calls onBackPressed;
		// the default key handling still runs afterwards.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		searchView = ((SearchView) hasViews.findViewById(R.id.searchview));
		resultList = ((ListView) hasViews.findViewById(R.id.listview));
		titleView = ((TextView) hasViews.findViewById(R.id.title));
		// progressBar and imageView are held as plain views because only their visibility is
		// toggled.
		progressBar = hasViews.findViewById(R.id.progress_bar);
		toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
		imageView = hasViews.findViewById(R.id.image);
		// The row with id ll_location starts locating but is not kept in a field; if the layout
		// lacks it, no locate action is attached.
		View view_ll_location = hasViews.findViewById(R.id.ll_location);
		if (view_ll_location != null) {
			view_ll_location.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					SelectLocationAty_.this.startLocating();
				}
			});
		}
		if (resultList != null) {
			resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					SelectLocationAty_.this.selectPoi(position);
				}
			});
		}
		// Runs after every lookup and listener, since setupViews uses searchView, toolbar and
		// resultList directly.
		setupViews();
	}

}

/*
 * Subclass of FoodListTabAty that binds its annotated views, extras, clicks and results. In
 * onCreate it reads the seller extra before the layout is set. Setting the layout fires
 * onViewChanged, which looks up the views, attaches the tab click handlers and then calls
 * initViews. Each setContentView variant sends the same notification, so any of them leads to the
 * same binding. Results for request 2000 are routed to handleActivityResult.
 */
package com.bridalio.www.module.food.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.xfli.wm.R;

import com.viewpagerindicator.UnderlinePageIndicator;

import lanritra.unity.Seller;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FoodListTabAty_ extends FoodListTabAty implements HasViews, OnViewChangedListener {
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Installs this screen's notifier only for the duration of the base onCreate, then puts
		// the previous one back so other screens keep their own.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set after the extra is read, because the view-changed callback ends in
		// initViews, which uses seller for the title.
		setContentView(R.layout.ac_foodlist_tab);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readSellerExtra();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FoodListTabAtyBuilder intent(Context context) {
		return new FoodListTabAtyBuilder(context);
	}

	public static FoodListTabAtyBuilder intent(android.support.v4.app.Fragment fragment) {
		return new FoodListTabAtyBuilder(fragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// onBackPressed only exists from API level 5, so older systems get the same behaviour by
		// forwarding a first, non-repeated back key press.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		productTab = hasViews.findViewById(R.id.product);
		pageIndicator = ((UnderlinePageIndicator) hasViews.findViewById(R.id.indicator_under_line));
		viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
		sellerTab = hasViews.findViewById(R.id.seller);
		{
			View view = hasViews.findViewById(R.id.seller);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						selectSellerTab();
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.product);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						selectProductTab();
					}
				});
			}
		}
		// Runs after every field above is assigned, since initViews uses all four views.
		initViews();
	}

	private void readSellerExtra() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey("m_seller")) {
				seller = ((Seller) extras_.getParcelable("m_seller"));
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// A replaced intent may carry a different seller, so the extra is read again.
		readSellerExtra();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2000:
			handleActivityResult(resultCode);
			break;
		}
	}
}

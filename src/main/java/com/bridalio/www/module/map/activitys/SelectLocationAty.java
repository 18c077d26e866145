/*
 * Lets the user set the current location by searching points of interest in UserSession.city or by
 * taking a device location fix. Text changes feed PoiSearch, whose answers fill
 * LocationSearchAdapter through onGetPoiResult; tapping a row writes its city, coordinates and
 * name into UserSession. The locate row shows a progress state and starts a LocationClient. Its
 * SelectLocationReceiver writes the fix into UserSession and closes the screen. Both paths finish
 * with result code 30 and leave the choice in UserSession, not in the returned intent. onDestroy
 * releases the search and stops the client.
 */
package com.bridalio.www.module.map.activitys;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.umeng.analytics.MobclickAgent;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.module.map.location.LocationSearchAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_select_location)
public class SelectLocationAty extends BaseAty implements OnGetPoiSearchResultListener {

	/**
	 * Null until the first locate tap creates it, then kept and reused by later taps.
	 */
	LocationClient locationClient;
	PoiSearch poiSearch = null;
	LocationSearchAdapter adapter;

	@ViewById
	ListView resultList;
	@ViewById
	Toolbar toolbar;
	@ViewById
	SearchView searchView;
	@ViewById
	TextView titleView;
	@ViewById
	View progressBar;
	@ViewById
	View imageView;

	@AfterViews
	void setupViews() {
		setSupportActionBar(toolbar);
		initActionBar();
		// The action bar is read back through getSupportActionBar after setSupportActionBar has
		// installed the toolbar.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
		}
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				if (newText == null || newText.equals("")) {
					// INVISIBLE, unlike GONE, keeps the list's space in the layout while the query
					// is empty.
					resultList.setVisibility(View.INVISIBLE);
				} else {
					resultList.setVisibility(View.VISIBLE);
					// Each keystroke starts a search in the session city; successful answers
					// replace the adapter contents in onGetPoiResult.
					poiSearch.searchInCity(new PoiCitySearchOption().city(UserSession.city).keyword(newText));
				}
				return false;
			}
		});

		// 初始化搜索模块，注册事件监听
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		adapter = new LocationSearchAdapter(this, null);
		resultList.setAdapter(adapter);
	}

	@ItemClick
	public void selectPoi(int position) {
		// The chosen entry replaces city, coordinates and address in UserSession; the returned
		// intent carries no new extras, so the choice is held only there.
		UserSession.city = adapter.getItem(position).city;
		UserSession.location = adapter.getItem(position).location;
		UserSession.address = adapter.getItem(position).name;
		setResult(30, getIntent());
		finish();
	}

	@Click
	void startLocating() {
		// Switches the header to the locating state: the text changes, the spinner shows and the
		// icon hides. SelectLocationReceiver reverses the last two when a fix arrives.
		titleView.setText(getResources().getString(R.string.locationing));
		progressBar.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.GONE);
		// The first tap builds and starts the client; later taps reuse it and only ask for a new
		// fix.
		if (locationClient == null) {
			startLocation();
		} else {
			locationClient.requestLocation();
		}
	}

	// 定位
	void startLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new SelectLocationReceiver(this));
		LocationClientOption option = new LocationClientOption();
		// High accuracy with GPS and address lookup on lets the receiver read city, street and
		// number; coordinates come back in the bd09ll system set below.
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式为高精度
		option.setIsNeedAddress(true);// 需要地址信息
		option.setOpenGps(true);// 使用gps
		option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
		locationClient.setLocOption(option);
		// Fixes arrive asynchronously in SelectLocationReceiver.onReceiveLocation.
		locationClient.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (poiSearch != null)
			poiSearch.destroy();
		// Stopping the client ends fix delivery to the receiver, which holds a reference to this
		// activity.
		if (locationClient != null)
			locationClient.stop();
	}

	// Poi查询回调
	@Override
	public void onGetPoiResult(PoiResult result) {
		// Null and not-found answers leave the previous rows in place; other errors fail the
		// NO_ERROR check and are ignored as well.
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			if (result.getAllPoi() != null) {
				adapter.replaceItems(result.getAllPoi());
				adapter.notifyDataSetChanged();
			}
		}

	}

	// Poi细节查询回调
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}

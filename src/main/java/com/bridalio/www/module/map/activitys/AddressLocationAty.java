/*
 * Lets the user type a place name and lists points of interest found in UserSession.city,
 * searching again on each text change; tapping a hit returns its coordinates, name and address to
 * the caller. setupViews runs once the views are bound. It wires the query listener and creates
 * the PoiSearch, whose answers come back through onGetPoiResult into the adapter. selectPoi writes
 * the chosen entry into the launching intent and finishes with result code 30, and onDestroy
 * releases the search instance.
 */
package com.bridalio.www.module.map.activitys;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.umeng.analytics.MobclickAgent;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.module.map.location.PoiSearchAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_address_location)
public class AddressLocationAty extends BaseAty implements OnGetPoiSearchResultListener {

	/**
	 * Assigned in setupViews after the query listener is registered; the listener reads it only
	 * when the user types, by which time it is set.
	 */
	PoiSearch poiSearch = null;
	PoiSearchAdapter searchAdapter;

	@ViewById
	Toolbar toolbar;
	@ViewById
	SearchView searchView;
	@ViewById
	ListView resultList;

	@AfterViews
	void setupViews() {
		setSupportActionBar(toolbar);
		ActionBar actionBar = initActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
		}
		searchView.setFocusable(true);
		searchView.setFocusableInTouchMode(true);
		searchView.requestFocus();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// An empty query hides the list with GONE, freeing its space, and sends no search;
				// the old rows stay in the adapter until the next successful answer.
				if (newText == null || newText.equals("")) {
					resultList.setVisibility(View.GONE);
				} else {
					resultList.setVisibility(View.VISIBLE);
					// One city search per keystroke, so typing "park" sends four searches; each
					// successful answer replaces the list contents in onGetPoiResult.
					poiSearch.searchInCity(new PoiCitySearchOption().city(UserSession.city).keyword(newText));
				}
				return false;
			}
		});

		// 初始化搜索模块，注册事件监听
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		searchAdapter = new PoiSearchAdapter(this, null);
		resultList.setAdapter(searchAdapter);
	}

	@ItemClick
	public void selectPoi(int position) {
		Intent intent = getIntent();
		// Coordinates travel as one "lat,lng" string, so latitude 31.2 and longitude 121.5 become
		// "31.2,121.5".
		intent.putExtra("latlng", searchAdapter.getItem(position).location.latitude + "," + searchAdapter.getItem(position).location.longitude);
		intent.putExtra("strkey", searchAdapter.getItem(position).name);
		intent.putExtra("strcity", searchAdapter.getItem(position).address);
		// The extras were put on the intent that started this screen, so returning getIntent()
		// hands them back along with any extras the caller sent.
		this.setResult(30, getIntent());
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (poiSearch != null)
			poiSearch.destroy();
	}

	// Poi查询回调
	@Override
	public void onGetPoiResult(PoiResult result) {
		// Null and not-found answers return early and leave the previous rows on screen; any other
		// error also falls through the NO_ERROR check and changes nothing.
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			if (result.getAllPoi() != null) {
				searchAdapter.replaceItems(result.getAllPoi());
				searchAdapter.notifyDataSetChanged();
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

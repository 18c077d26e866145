/*
 * Lists the sellers of one category page by page, with a category popup and a sort popup that
 * change what is loaded. Each load runs off the UI thread. loadSellers builds the request from
 * categoryId, sortKey and the session location, parses the JSON with Gson, and hands the result to
 * onSellersLoaded on the UI thread, which replaces or extends the adapter. Refresh, retry,
 * load-more and both popup callbacks all go through loadSellers. Its loading flag lets only one
 * request run at a time.
 */
package com.bridalio.www.module.seller.aty;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.base.view.BaseListAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.module.food.activitys.FoodListTabAty_;
import com.bridalio.www.module.main.adapters.SellerAdapter;
import com.bridalio.www.module.seller.filter2.CategoryCallback;
import com.bridalio.www.module.seller.filter2.CategoryPopup;
import com.bridalio.www.module.seller.filter2.SortCallback;
import com.bridalio.www.module.seller.filter2.SortPopup;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.resterror.ErrorHandlerBean;

import java.util.List;

import lanritra.unity.Category;
import lanritra.unity.Seller;
import lanritra.unity.SellerList;
import lanritra.unity.Sort;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EActivity(R.layout.ac_sort_seller_list)
public class SortSellerAty extends BaseListAty implements CategoryCallback, SortCallback {
	@ViewById
	SwipeRefreshLayout refreshLayout;
	@ViewById
	ListView listView;
	@ViewById
	FrameLayout rootView;
	@ViewById
	TextView sequenceText;
	@ViewById
	TextView sortText;
	@ViewById
	ImageView sequenceArrow;
	@ViewById
	ImageView sortArrow;
	@ViewById
	Toolbar toolbar;
	@ViewById
	View translucentView;
	@ViewById
	View divider;

	@Bean
	CategoryPopup categoryPopup;
	@Bean
	SortPopup sortPopup;
	@Bean
	UserSession appSession;
	@Bean
	ErrorHandler responseValidator;
	@Bean
	ErrorHandlerBean restErrorHandler;

	@RestService
	TokenApi sellerRestClient;

	@Extra
	Category category;
	
	private SellerAdapter adapter;

	private List<Seller> sellers;
	/**
	 * True while no request is in flight. loadSellers clears it during its request, and any call
	 * made meanwhile is skipped, not queued.
	 */
	private volatile boolean loading = true;
	private String categoryId;
	/**
	 * Null until the user picks a sort. While it is null, distance order is used whenever a
	 * location is known.
	 */
	private String sortKey;

	@AfterViews
	void init() {
		setSupportActionBar(toolbar);

		ActionBar actionBar = initActionBar();
		restErrorHandler.setCallback(this);

		if (actionBar != null) {
			// The screen must be started with a category extra, since init reads its name and id
			// directly.
			actionBar.setTitle(category.name);
		}

		setupLayout(rootView);

		adapter = new SellerAdapter(this);
		listView.setAdapter(adapter);

		categoryId = category.id;

		// mutate() gives each arrow its own drawable state, so the tint does not reach other users
		// of the same resource. The tint is a color state list, so the arrow color follows the
		// enabled and selected flags set in this class.
		sequenceArrow.setImageDrawable(tintDrawable(sequenceArrow.getDrawable().mutate(),
				getResources().getColorStateList(R.color.bg_filter_seller_arrow_color_tint)));
		sortArrow.setImageDrawable(tintDrawable(sortArrow.getDrawable().mutate(),
				getResources().getColorStateList(R.color.bg_filter_seller_arrow_color_tint)));

		categoryPopup.setCallback(this);
		sortPopup.setCallback(this);

		sequenceText.setText(category.name);
		// This arrow is never re-enabled here, so only its selected flag changes afterwards.
		sequenceArrow.setEnabled(false);

		loadSellers(true, 1);
	}
	
	public Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
		// The drawable is wrapped so DrawableCompat can apply a tint list on older platform
		// versions too.
		Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
		DrawableCompat.setTintList(wrappedDrawable, colors);
		return wrappedDrawable.mutate();
	}

	@ItemClick
	public void onSellerClick(Seller seller) {
		// The load-more footer row has no seller. Request 2000 brings an order's result back here.
		if (seller != null)
			FoodListTabAty_.intent(this).withSeller(seller).startForResult(2000);
	}
	
	@Background
	void loadSellers(boolean pullAtTop, int page) {
		// A call that finds the flag cleared does nothing. For example, a load-more fired during a
		// pull-refresh is skipped.
		if (loading) {
			loading = false;

			String sellerResponse;
			// Sort by distance when no sort key is chosen and a location is known, or when it was chosen explicitly
			if ((sortKey == null && UserSession.location != null) || 
					(sortKey != null && "location".equals(sortKey))) {
				// Example: with no sort chosen and a location at longitude 120.1, latitude 30.2,
				// this sends page 1, key "location", point "120.1,30.2" and the category id.
				// Longitude comes first.
				sellerResponse = sellerRestClient.listSellersByCatalog(appSession.getToken(this), page, "location",
					UserSession.location.longitude + "," + UserSession.location.latitude, categoryId);
			}else{
				// Any other key, or no key without a location, is sent as is (possibly null) with
				// no point.
				sellerResponse = sellerRestClient.listSellersByCatalog(appSession.getToken(this), page, sortKey, null, categoryId);
			}

			if (sellerResponse != null) {
				onSellersLoaded(new Gson().fromJson(sellerResponse, SellerList.class), pullAtTop);
			} else {
				// With no body, only the loading view is hidden and the list stays as it was.
				hideLoading();
			}

			// Only the call that ran the request re-opens the guard.
			loading = true;
		}
	}

	@UiThread
	void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	@UiThread
	void onSellersLoaded(SellerList data, boolean pullAtTop) {
		// If the validator rejects the response, the list is untouched, but the spinners and
		// loading view below are still reset.
		if (responseValidator.handleResponse(getApplicationContext(), data)) {
			// All four levels must be present. Otherwise a refresh empties the list, while a
			// failed append keeps what is shown.
			if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getCount() != null) {
				sellers = data.getData().getList();
				pageInfo = data.getData().getCount();
				// The flag is passed straight through: true replaces the list with page 1, false
				// appends the next page.
				if (pullAtTop) {
					adapter.setItemsWithPage(sellers, pageInfo);
				} else {
					adapter.appendItemsWithPage(sellers, pageInfo);
				}
			} else {
				if (pullAtTop)
					adapter.clearItems();
			}
		}
		adapter.notifyDataSetChanged();
		emptyRefreshLayout.setRefreshing(false);
		loadingView.setVisibility(View.GONE);
		refreshLayout.setRefreshing(false);
	}

	@Override
	protected void loadMore() {
		// Example: after a load that reported pagenow 2, this requests page 3 and appends it.
		loadSellers(false, pageInfo.pagenow + 1);
	}
	
	@Override
	protected void reloadData() {
		emptyRefreshLayout.setRefreshing(true);
		loadSellers(true, 1);
	}

	@Override
	protected void onPullRefresh() {
		loadSellers(true, 1);
	}

	@Click
	void onSequenceClick() {
		sequenceText.setSelected(true);
		sequenceArrow.setSelected(true);

		categoryPopup.showAt(divider, category);
	}

	@Click
	void onSortClick() {
		sortPopup.showAt(divider);
	}

	@Override
	public void onCategoryChosen(Category catalog) {
		// The chosen category replaces the extra for the rest of this screen, so later titles and
		// popups use it. The sort key is kept.
		category = catalog;
		sequenceText.setText(category.name);

		ActionBar actionBar = initActionBar();
		if (actionBar != null) {
			actionBar.setTitle(category.name);
		}

		categoryId = category.id;

		refreshLayout.setRefreshing(true);
		loadSellers(true, 1);
	}

	@Override
	public void onSortSelected(Sort sort) {
		// Distance sorting needs a location. Without one, a toast is shown and the previous sort
		// and list stay.
		if (UserSession.location == null && sort.key.equals("location")) {
			ToastUtil.showToast(this, R.string.get_location_fail);
		} else {
			sortKey = sort.key;
			sortText.setText(sort.name);

			// Once a sort is chosen, the label and arrow stay disabled, because setPopupVisibility
			// enables the arrow only while sortKey is null.
			sortText.setEnabled(false);
			sortArrow.setEnabled(false);

			refreshLayout.setRefreshing(true);

			loadSellers(true, 1);
		}
	}

	@Override
	public void setCategoryPopupVisibility(int visibility) {
		sequenceText.setSelected(visibility == View.VISIBLE);
		sequenceArrow.setSelected(visibility == View.VISIBLE);

		// translucentView is shared with setPopupVisibility, so whichever popup reported last
		// decides its visibility.
		translucentView.setVisibility(visibility);
	}

	@Override
	public void setPopupVisibility(int visibility) {
		sortText.setSelected(visibility == View.VISIBLE);
		sortArrow.setSelected(visibility == View.VISIBLE);
		// Example: with sortKey null, closing the popup (GONE) enables the arrow. Opening it
		// (VISIBLE), or any chosen key, disables it.
		sortArrow.setEnabled(sortKey == null && visibility == View.GONE);

		translucentView.setVisibility(visibility);
	}

	@OnActivityResult(2000)
	void onActivityResultOk(int result) {
		// Only result code 2000 is passed on: this screen returns its own intent with that code
		// and closes. Other codes leave the list open.
		if (result == 2000) {
			setResult(result, getIntent());
			finish();
		}
	}
}

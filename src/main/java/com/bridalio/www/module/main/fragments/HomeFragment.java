/*
 * Renders the home screen: a list of sellers under a header that holds an auto-scrolling advert
 * pager and a paged grid of categories. Sellers, adverts and categories each have their own
 * background method. It calls the REST client with the session token, plus the current location
 * for sellers and adverts when one is known. It parses the JSON with Gson and hands the result to
 * a UI-thread method that validates it and updates the views. A new seller page either replaces
 * the list or is appended to it. A volatile flag per data set makes a call that arrives while a
 * load of the same kind is running return without doing anything.
 */
package com.bridalio.www.module.main.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.resterror.ErrorHandlerBean;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.base.view.BaseListFragment;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.views.AutoScrollViewPager;
import com.bridalio.www.common.views.CircleIndicator;
import com.bridalio.www.common.views.MyGridView;
import com.bridalio.www.common.views.MyWrapViewPager;
import com.bridalio.www.module.food.activitys.FoodListTabAty_;
import com.bridalio.www.module.main.adapters.AdvertPagerAdapter;
import com.bridalio.www.module.main.adapters.CategoryAdapter;
import com.bridalio.www.module.main.adapters.CategoryPagerAdapter;
import com.bridalio.www.module.main.adapters.SellerAdapter;
import com.bridalio.www.module.seller.aty.SortSellerAty_;

import java.util.ArrayList;
import java.util.List;

import lanritra.unity.AdvertList;
import lanritra.unity.Category;
import lanritra.unity.CategoryList;
import lanritra.unity.Seller;
import lanritra.unity.SellerList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

/**
 * Uses BaseListFragment's inherited list state (pageInfo, listLoadingView, emptyRefreshLayout) and
 * its pull-refresh, load-more and reload hooks, and supplies the seller-specific loading.
 */
@EFragment(R.layout.fgt_main_first)
public class HomeFragment extends BaseListFragment<Seller> {

    SellerAdapter adapter;
    /**
     * After each successful page this holds the adapter's full item list, so a tapped row maps
     * onto every loaded seller, not just the last page received.
     */
    List<Seller> sellers;

    /**
     * Inflated from view_cate_grid; it contains both the advert and the category pagers and is
     * made visible when either data set arrives.
     */
    LinearLayout categoryHeader;
    MyWrapViewPager categoryPager;
    CircleIndicator categoryIndicator;
    CircleIndicator advertIndicator;
    AutoScrollViewPager advertPager;
    View advertContainer;

    @ViewById
    SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.listview)
    ListView listView;

    @ViewById
    FrameLayout rootView;
    @ViewById
    View dataEmptyView;


    @Bean
    UserSession userSession;

    @Bean
    ErrorHandler validator;

    @Bean
    ErrorHandlerBean errorHandler;

    @RestService
    protected TokenApi restClient;

    /**
     * One gate per data set, where true means no load of that kind is running. Each starts true so
     * the first call proceeds. They are volatile so a change made on one background thread is seen
     * by the next.
     */
    private volatile boolean sellerLoading = true, advertLoading = true, categoryLoading = true;

    @AfterInject
    void setupRestClient() {
        // Runs after injection, before views exist: REST errors go to errorHandler, which reports
        // back to this fragment through onRequestError.
        restClient.setRestErrorHandler(errorHandler);
        errorHandler.setCallback(this);
    }

    @AfterViews
    void initViews() {
        super.setupLayout(rootView);
        errorHandler.setCallback(this);
        adapter = new SellerAdapter(getActivity());
        categoryHeader = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_cate_grid, null);
        advertContainer = categoryHeader.findViewById(R.id.fl_advert);
        advertPager = (AutoScrollViewPager) categoryHeader.findViewById(R.id.vp_advert);
        advertIndicator = (CircleIndicator) categoryHeader.findViewById(R.id.indicator_advert);
        categoryPager = (MyWrapViewPager) categoryHeader.findViewById(R.id.vp_category);
        categoryIndicator = (CircleIndicator) categoryHeader.findViewById(R.id.indi_cate);

        // Added before setAdapter because on Android versions before 4.4 ListView refuses a header
        // added after an adapter is set.
        listView.addHeaderView(categoryHeader);
        listView.setAdapter(adapter);


        // The spinner is cleared by showSellers or onRequestError; the advert and category loads
        // started here never clear it.
        refreshLayout.setRefreshing(true);
        loadCategories();
        loadAdverts();
    }

    @ItemClick
    public void onSellerItemClick(int position) {
        // position 0 is the category header
        if (position > 0 && sellers != null && position <= sellers.size()) {
            FoodListTabAty_.intent(this).withSeller(sellers.get(position - 1)).start();
        }
    }

    /**
     * Runs on a background thread. With a known location it sends the sort key "location" and a
     * "longitude,latitude" string; otherwise both are null. A null response only hides the list
     * loading view. A non-null one is parsed and passed on with newList, which picks replace or
     * append.
     */
    @Background
    void loadSellers(boolean newList, int pageNum) {
        if (sellerLoading) {
            sellerLoading = false;
            String listSellers;
            if (UserSession.location != null) {
                listSellers = restClient.listSellers(userSession.getToken(getActivity()), pageNum, "location", UserSession.location.longitude + "," + UserSession.location.latitude);
            } else {
                listSellers = restClient.listSellers(userSession.getToken(getActivity()), pageNum, null, null);
            }
            if (listSellers != null) {
                SellerList sellerList = new Gson().fromJson(listSellers, SellerList.class);
                showSellers(sellerList, newList);
            } else {
                hideLoading();
            }
            // Only the call that ran the load opens the way for the next one.
            sellerLoading = true;
        }

    }

    @UiThread
    void hideLoading() {
        listLoadingView.setVisibility(View.GONE);
    }

    /**
     * Runs on the UI thread. Data is applied only when the activity is attached, the validator
     * accepts the response, and the list, its data, items and count are all present. The count
     * becomes pageInfo, which loadMore reads. Whatever happens, both spinners and the list loading
     * view are cleared, so a rejected response still ends the loading state.
     */
    @UiThread
    void showSellers(SellerList sellerList, boolean newList) {
        if (getActivity() != null && validator.handleResponse(getActivity().getApplicationContext(), sellerList)) {
            if (sellerList != null && sellerList.getData() != null && sellerList.getData().getList() != null && sellerList.getData().getCount() != null) {
                sellers = sellerList.getData().getList();
                pageInfo = sellerList.getData().getCount();
                if (newList)
                    adapter.setItemsWithPage(sellers, pageInfo);
                else
                    adapter.appendItemsWithPage(sellers, pageInfo);
                // Swaps the page just received for the adapter's full set: after appending page 2,
                // sellers covers pages 1 and 2.
                sellers = adapter.getItems();
            }

        }
        adapter.notifyDataSetChanged();
        emptyRefreshLayout.setRefreshing(false);
        listLoadingView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);

    }

    @Override
    protected void onPullRefresh() {
        // Reloads all three sections; sellers restart at page 1 and replace the list.
        loadAdverts();
        loadSellers(true, 1);
        loadCategories();
    }

    @Override
    protected void loadMore() {
        // Asks for the page after the one recorded in pageInfo: if page 2 was the last loaded,
        // page 3 is requested and appended.
        loadSellers(false, pageInfo.pagenow + 1);
    }

    @Override
    public void onRequestError() {
        // Errors clear the pull-refresh spinner and the list loading view so the screen does not
        // stay loading.
        showParseError();
        refreshLayout.setRefreshing(false);
        listLoadingView.setVisibility(View.GONE);
    }

    @Override
    protected void reloadData() {
        // Shows emptyRefreshLayout's spinner and reloads sellers from page 1 as a new list;
        // showSellers clears that spinner.
        emptyRefreshLayout.setRefreshing(true);
        loadSellers(true, 1);
    }

    /**
     * Lets code outside the fragment reload sellers from page 1 with the main spinner shown.
     */
    public void refreshSellers() {
        refreshLayout.setRefreshing(true);
        loadSellers(true, 1);
    }

    @Background
    void loadAdverts() {
        // Same gate and location handling as loadSellers, with no page number. A null response
        // hides the list loading view and leaves the advert area as it was.
        if (advertLoading) {
            advertLoading = false;
            String response = null;
            if (UserSession.location != null) {
                response = restClient.getAd(userSession.getToken(getActivity()), UserSession.location.longitude + "," + UserSession.location.latitude);
            } else {
                response = restClient.getAd(userSession.getToken(getActivity()), null);
            }
            if (response != null) {
                showAdverts(new Gson().fromJson(response, AdvertList.class));
            } else {
                hideLoading();
            }
            advertLoading = true;
        }

    }

    @UiThread
    void showAdverts(AdvertList adverts) {
        // Only a valid response with at least one advert shows the advert area and header and sets
        // up the pager. An empty or rejected response changes nothing, so earlier adverts stay on
        // screen.
        if (getActivity() != null && validator.handleResponse(getActivity().getApplicationContext(), adverts)) {
            if (adverts != null && adverts.getData() != null && adverts.getData().getList() != null && adverts.getData().getList().size() > 0) {
                advertContainer.setVisibility(View.VISIBLE);
                categoryHeader.setVisibility(View.VISIBLE);
                AdvertPagerAdapter adapter = new AdvertPagerAdapter(getActivity(), adverts.getData().getList());
                advertPager.setAdapter(adapter);
                // The config time is multiplied by 1000 before becoming the interval: a time of 5
                // gives 5000.
                advertPager.setInterval(adverts.getData().getConfig().time * 1000);
                advertPager.startAutoScroll();
                advertPager.setCurrentItem(adverts.getData().getList().size());
                // One advert gives 1 < 2 and sets the pager's only flag; two or more clear it.
                advertPager.setOnly(adverts.getData().getList().size() < 2 ? true : false);
                advertIndicator.setViewCount(adverts.getData().getList().size());
                advertIndicator.setViewPager(advertPager);
            }

        }
    }


    @Background
    void loadCategories() {
        // Fetches the hot category list with the token alone and no location; it uses the same
        // gate and null handling as the other loads.
        if (categoryLoading) {
            categoryLoading = false;
            String response = restClient.getHotCatalog(userSession.getToken(getActivity()));

            if (response != null) {
                showCategories(new Gson().fromJson(response, CategoryList.class));
            } else {
                hideLoading();
            }
            categoryLoading = true;
        }

    }

    @UiThread
    void showCategories(CategoryList categories) {
        // Pages are rebuilt only for a valid response with at least one category; otherwise the
        // pager keeps its earlier pages.
        if (getActivity() != null && validator.handleResponse(getActivity().getApplicationContext(), categories)) {
            if (categories != null && categories.getData() != null && categories.getData().getList() != null && categories.getData().getList().size() > 0) {
                buildCategoryPages(categories);
            }

        }
    }

    /**
     * Splits the categories into one GridView per page and hands them to the category pager. Each
     * grid keeps its own sublist as its tag. That lets one listener shape map a cell position back
     * to its category and open the sorted seller list for it.
     */
    private void buildCategoryPages(CategoryList cateList) {
        categoryHeader.setVisibility(View.VISIBLE);
        List<GridView> sonViews = new ArrayList<>();
        int allCount = cateList.getData().getList().size();
        // eight categories per page, in four columns
        int pageCount = (allCount - 1) / 8 + 1;
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new MyGridView(getActivity());
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            // Page i covers [i * 8, (i + 1) * 8), but the last page ends at allCount; with 17
            // items page 2 is subList(16, 17), a view over the response list.
            List<Category> aPage = cateList.getData().getList().subList(i * 8, (i + 1 == pageCount ? allCount: (i + 1) * 8) );
            CategoryAdapter adapter = new CategoryAdapter(getActivity(), aPage);
            gridView.setAdapter(adapter);
            gridView.setTag(aPage);
            gridView.setNumColumns(4);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<Category> list = (List<Category>) parent.getTag();
                    SortSellerAty_.intentBuilder(getActivity()).withCategory(list.get(position)).start();
                }
            });
            sonViews.add(gridView);
        }

        CategoryPagerAdapter cateAdapter = new CategoryPagerAdapter(getActivity(), sonViews);

        categoryPager.setAdapter(cateAdapter);
        // With a single page the indicator is not set up and keeps whatever visibility it had.
        if (pageCount > 1) {
            categoryIndicator.setViewCount(pageCount);
            categoryIndicator.setViewPager(categoryPager);
            categoryIndicator.setVisibility(View.VISIBLE);
        }

    }


}

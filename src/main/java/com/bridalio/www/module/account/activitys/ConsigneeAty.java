/*
 * Lists the user's consignee addresses for a given sellerId and, when selectMode is 1, returns a
 * tapped entry to the caller. initViews sets up the toolbar, empty view and adapter, then
 * loadConsignees fetches the list off the UI thread and hands the parsed ConsigneeList to
 * onConsigneesLoaded on the UI thread. The add button opens AMConsigneeAty_ with request code 40,
 * and a result of 40 or 50 clears and reloads the list. loadingView is hidden on a null reply,
 * after a response is handled and on a REST error.
 */
package com.bridalio.www.module.account.activitys;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.xfli.wm.R;

import com.google.gson.Gson;
import com.bridalio.www.resterror.ErrorCallback;
import com.bridalio.www.resterror.ErrorHandlerBean;
import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.module.account.adapter.ConsigneeAdapter;

import lanritra.unity.Consignee;
import lanritra.unity.ConsigneeList;

import org.androidannotations.annotations.AfterInject;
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

@EActivity(R.layout.ac_consignee_list)
public class ConsigneeAty extends BaseAty implements ErrorCallback {

    @RestService
    protected ShopApiClient restClient;

    @Bean
    ErrorHandler resultValidator;

    @Bean
    ErrorHandlerBean restErrorHandler;

    ConsigneeAdapter adapter;
    @ViewById
    ListView listView;
    @ViewById
    View addAddressView;
    @ViewById
    FrameLayout container;
    @Bean
    UserSession userStore;
    @ViewById
    Toolbar toolbar;
    @Extra
    String sellerId;
    /**
     * 0 only browses; 1 lets onConsigneeClick return the tapped item. The adapter also receives
     * this value.
     */
    @Extra
    int selectMode = 0;
    @ViewById
    View addressEmptyView;


    @AfterInject
    void setupRest() {
        restClient.setRestErrorHandler(restErrorHandler);
        restErrorHandler.setCallback(this);
    }

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        ActionBar actionbar = initActionBar();
        restErrorHandler.setCallback(this);
        if (actionbar != null) {
            actionbar.setTitle(getString(R.string.receiver_address));
        }

        setupLayout(container);
        listView.setEmptyView(addressEmptyView);
        // The adapter starts with no items; loadConsignees fills it.
        adapter = new ConsigneeAdapter(this, null, selectMode);
        listView.setAdapter(adapter);
        loadConsignees();
    }

    @Background
    void loadConsignees() {
        String result = restClient.getAddresses(userStore.getToken(this), sellerId);
        // A null reply skips parsing and only hides the loading view, leaving the list as it is.
        if (result!=null) onConsigneesLoaded(new Gson().fromJson(result, ConsigneeList.class));
        else hideLoading();
    }

    @UiThread
    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @UiThread
    void onConsigneesLoaded(ConsigneeList consigneeList){
        if (resultValidator.handleResponse(this, consigneeList)){
            // A response that passes handleResponse but has no data or list leaves the adapter
            // unchanged; the loading view is hidden either way.
            if (consigneeList != null && consigneeList.getData() != null && consigneeList.getData().getList() != null) {
                adapter.replaceItems(consigneeList.getData().getList());
                adapter.notifyDataSetChanged();
            }
        }
        loadingView.setVisibility(View.GONE);
    }

    @Click
    void onAddClick() {
        AMConsigneeAty_.builder(this).startForResult(40);
    }

    @ItemClick
    void onConsigneeClick(Consignee consignee) {
        if (selectMode == 1) {
            // Only in select mode, and only for a consignee whose is_local is set; it goes back
            // under the "consignee" extra with result code 40, otherwise the tap does nothing.
            if (consignee.is_local!=null) {
                Intent intent = getIntent();
                intent.putExtra("consignee", consignee);
                setResult(40, intent);
                finish();
            }
        }
    }

    @OnActivityResult(40)
    void onResultReturned(int result, Intent data) {
        // Result 50 carries a string extra, which is copied onto this activity's intent and set as
        // its result so the caller receives it when this screen finishes, unless a later selection
        // replaces it; results 40 and 50 both show the loader, clear the adapter and refetch, and
        // any other code leaves the list as is.
        if(result == 50){
            String info = data.getStringExtra("com.bridalio.www.EXTRA_STRING");
            getIntent().putExtra("com.bridalio.www.EXTRA_STRING",info);
            setResult(50,getIntent());
            loadingView.setVisibility(View.VISIBLE);
            adapter.clearItems();
            loadConsignees();
        }else if(result == 40){
            loadingView.setVisibility(View.VISIBLE);
            adapter.clearItems();
            loadConsignees();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestError() {
        // Hides the loader here too, since a failed request may not reach onConsigneesLoaded.
        showParseError();
        loadingView.setVisibility(View.GONE);
    }


}

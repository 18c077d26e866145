/*
 * Hosts a tabbed set of order pages. After injection, init links restClient's errors to
 * restErrorHandler. initViews titles the toolbar, attaches an OrderPagerAdapter to the ViewPager,
 * and ties the TabLayout to it so the tabs follow the pages.
 */
package com.bridalio.www.module.order.activitys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import cn.xfli.wm.R;

import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.module.order.adapter.OrderPagerAdapter;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.resterror.ErrorHandlerBean;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EActivity(R.layout.ac_orderinfo_tab)
public class OrderInfoTabAty extends BaseAty {

    @ViewById
    Toolbar toolbar;

    @ViewById
    TabLayout tabLayout;

    @ViewById
    ViewPager viewPager;

    @Bean
    UserSession sessionProvider;

    @RestService
    protected TokenApi restClient;

    @Bean
    ErrorHandler orderValidator;

    @Bean
    ErrorHandlerBean restErrorHandler;

    /**
     * Filled from the "m_order_id" extra by the subclass's readExtras.
     */
    @Extra
    public String orderId;

    OrderPagerAdapter adapter;

    @AfterInject
    void init() {
        restClient.setRestErrorHandler(restErrorHandler);
        restErrorHandler.setCallback(this);
    }

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = initActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.order_info));
        }

        adapter = new OrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so switching to a nearby
        // tab does not rebuild its fragment.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // Tab titles are taken from the adapter.
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

}

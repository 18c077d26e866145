/*
 * Shows one seller in a two-page swipe screen, with products on page 0 and seller details on page
 * 1. Two tab views and an underline indicator stay in step with the pager. initViews runs once the
 * layout is bound, after the seller extra has been read, so the title can use it. Tab clicks only
 * move the pager, and the pager's page callback decides which tab is marked selected.
 */
package com.bridalio.www.module.food.activitys;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.xfli.wm.R;

import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.module.food.adapter.FoodPagerAdapter;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.UnderlinePageIndicator;

import lanritra.unity.Seller;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_foodlist_tab)
public class FoodListTabAty extends BaseAty {

    @ViewById(R.id.product)
    View productTab;

    @ViewById(R.id.seller)
    View sellerTab;

    @ViewById(R.id.viewpager)
    ViewPager viewPager;

    @ViewById(R.id.indicator_under_line)
    UnderlinePageIndicator pageIndicator;

    private FoodPagerAdapter pagerAdapter;

    @Extra("m_seller")
    public Seller seller;

    @AfterViews
    void initViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = initActionBar();
        if (actionBar != null) {
            // seller comes from the "m_seller" extra; if that extra was absent, seller is still
            // null here and this line throws.
            actionBar.setTitle(seller.sellername != null ? seller.sellername : "");
        }
        // The pager starts on page 0, and onPageSelected is not called for that first page, so the
        // product tab is marked by hand.
        productTab.setSelected(true);
        pagerAdapter = new FoodPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and the setCurrentItem calls in the click handlers come through
                // here, so the tabs never disagree with the visible page.
                productTab.setSelected(position == 0);
                sellerTab.setSelected(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setFades(false);
    }

    @Click(R.id.product)
    void selectProductTab() {
        viewPager.setCurrentItem(0);
    }

    @Click(R.id.seller)
    void selectSellerTab() {
        viewPager.setCurrentItem(1);
    }

    @OnActivityResult(2000)
    void handleActivityResult(int resultCode) {
        // Only a child result of 2000 is handed up with this screen's own intent, so a chain of
        // screens can close together; other result codes leave this screen open.
        if (resultCode == 2000) {
            setResult(resultCode, getIntent());
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the session to the Umeng analytics agent; each onResume is paired with the
        // onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}

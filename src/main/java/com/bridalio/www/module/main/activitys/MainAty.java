/*
 * Main screen with a three-page ViewPager and tabs: page 0 shows the address bar, while pages 1
 * and 2 show a title, and page 2 also shows the settings menu item. At start it begins periodic
 * location updates, which CityLocationListener writes into UserSession and this screen's address
 * text. It also fetches version info off the UI thread and may offer an update dialog. Login
 * results, the login broadcast and the location picker's result refresh the fragments held by
 * pagerAdapter. MainAty_ fills the annotated fields and calls the annotated methods, so the fields
 * are null until its onCreate has run.
 */
package com.bridalio.www.module.main.activitys;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.common.views.UpdateDialog;
import com.bridalio.www.module.main.adapters.MainPagerAdapter;
import com.bridalio.www.module.map.activitys.SelectLocationAty_;
import com.bridalio.www.module.setting.activitys.SettingAty_;
import com.bridalio.www.resterror.ErrorCallback;
import com.bridalio.www.resterror.ErrorHandlerBean;

import lanritra.unity.Version;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EActivity(R.layout.ac_main)
public class MainAty extends AppCompatActivity implements ErrorCallback {

    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewById
    LinearLayout addressLayout;
    @ViewById
    TextView addressText;
    @ViewById
    TabLayout tabLayout;

    @Bean
    UserSession userSession;

    @Bean
    ErrorHandler validator;

    @Bean
    ErrorHandlerBean restErrorHandler;

    @RestService
    protected TokenApi apiService;

    /**
     * Created in startLocating and stopped in onDestroy, so onDestroy relies on setupViews having
     * run.
     */
    LocationClient locationClient;

    /**
     * Null until setupViews; CityLocationListener and onLocationResult read its fragment
     * references, which may themselves still be null.
     */
    MainPagerAdapter pagerAdapter;

    /**
     * Index of the selected page, read by onCreateOptionsMenu to decide whether the settings item
     * is visible.
     */
    int currentPage = 0;

    /**
     * Runs after injection but before the views exist, so REST errors reach restErrorHandler and then
     * this activity from the first request on.
     */
    @AfterInject
    void setupApi() {
        apiService.setRestErrorHandler(restErrorHandler);
        restErrorHandler.setCallback(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ab_my, menu);
        // Rebuilt after each page change through invalidateOptionsMenu, so the settings item shows
        // only while page 2 is selected.
        if (currentPage == 2) {
            menu.findItem(R.id.ac_more_setting).setVisible(true);
        } else {
            menu.findItem(R.id.ac_more_setting).setVisible(false);
        }
        return true;
    }

    @OptionsItem(R.id.ac_more_setting)
    void openSettings() {
        SettingAty_.createIntentBuilder(this).start();
    }


    @AfterViews
    void setupViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setElevation(0);
        }

        startLocating();
        // loadVersion returns at once here because MainAty_ runs its body on a background
        // executor.
        loadVersion();

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one attached, so switching tabs does
        // not tear the page fragments down.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored before invalidateOptionsMenu below, so the rebuilt menu sees the new
                // page.
                currentPage = position;
                switch (position) {
                    case 0:
                        actionBar.setDisplayShowTitleEnabled(false);
                        addressLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        actionBar.setDisplayShowTitleEnabled(true);
                        addressLayout.setVisibility(View.GONE);
                        actionBar.setTitle(R.string.order);
                        break;
                    case 2:
                        actionBar.setDisplayShowTitleEnabled(true);
                        addressLayout.setVisibility(View.GONE);
                        actionBar.setTitle(R.string.main_tab_my);
                        break;
                    default:
                        break;
                }
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Moving away from 0 and back again makes onPageSelected run for page 0, which applies its
        // action-bar and address-bar setup; ViewPager clamps 3 to the last page.
        viewPager.setCurrentItem(3);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Tabs get their custom views only after setupWithViewPager has created one tab
                // per adapter page.
                tab.setCustomView(pagerAdapter.createTabView(this, i));
            }
        }
        viewPager.setCurrentItem(0);
    }


    @Click
    void openLocationPicker() {
        // Request code 30 is the one onActivityResult routes to onLocationResult.
        SelectLocationAty_.intent(this).startForResult(30);
    }

    @OnActivityResult(10)
    void onLoginResult(int resultCode) {
        // Both the request code and the result code must be 10 for a refresh to happen.
        if (resultCode == 10) {
            refreshData();
        }
    }

    @Receiver(actions = "com.bridalio.www.ACTION_LOGIN_OK")
    void onLoginBroadcast() {
        refreshData();
    }

    @OnActivityResult(30)
    void onLocationResult(int resultCode) {
        // The address is taken from UserSession rather than from the result Intent, so the picker
        // must have stored it in the session before returning.
        if (resultCode == 30) {
            addressText.setText(UserSession.address);
            if (pagerAdapter.homeFragment != null)
                pagerAdapter.homeFragment.refreshSellers();
        }
    }

    void refreshData() {
        // Each fragment is checked for null because the adapter may not have created it yet.
        if (pagerAdapter.mineFragment != null)
            pagerAdapter.mineFragment.refreshUi();
        if (pagerAdapter.orderFragment != null)
            pagerAdapter.orderFragment.refreshLoginState();
    }

    void startLocating() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new CityLocationListener(this));

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式，高精度
        // With a 30000 ms span a fix arrives about every 30 seconds, and each one rewrites the
        // session and reloads the sellers.
        option.setScanSpan(30000);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the periodic updates so no further fixes reach the listener after the activity is
        // gone.
        locationClient.stop();
    }

    @Override
    public void onRequestError() {

    }

    @Background
    void loadVersion() {
        // Runs on a background thread; a null response shows no dialog at all.
        String result = apiService.queryVersion(userSession.getToken(this), "20160530");
        if (result != null) {
            showUpdateDialog(new Gson().fromJson(result, Version.class));
        }
    }

    @UiThread
    void showUpdateDialog(final Version version) {
        // The dialog appears only for status "ok" with newest false, so a null version, a null
        // status or any other status value shows nothing.
        if (version != null && version.status != null && version.status.equals("ok") && !version.getData().getNewest()) {
            UpdateDialog dialog = new UpdateDialog(this);
            dialog.setTitle("更新   版本: " + version.getData().getRelease().vstring);
            dialog.setMessage(version.getData().getRelease().changelog);
            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The release URL is read when the button is tapped, and a view intent then
                    // opens it in whatever app handles it.
                    Uri uri = Uri.parse(version.getData().getRelease().getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    MainAty.this.startActivity(intent);
                }
            });
            dialog.setCancelText("取消");
            dialog.setConfirmText("立即升级");
            dialog.show();
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    long lastBackPressTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the toast; a press at 11500 ms (1500 ms later)
            // finishes the activity; a press at 12500 ms instead (2500 ms later) shows the toast
            // again and resets the time.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.showToast(this, R.string.again_exit);
                lastBackPressTime = System.currentTimeMillis();
            } else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}

/*
 * Settings screen that shows the app name with its version and the size of the on-disk image
 * cache, and lets the user clear that cache or check for a newer release. Clicks start background
 * methods, which hand their results to UI-thread methods: refreshCacheSize and showVersionResult
 * are where results reach the views. The version check goes through versionApi. Its REST failures
 * reach onRequestError through restErrorHandler, and a parsed reply must pass validator before any
 * dialog or toast appears.
 */
package com.bridalio.www.module.setting.activitys;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.google.gson.Gson;
import com.bridalio.www.api.TokenApi;
import com.bridalio.www.base.view.BaseAty;
import com.bridalio.www.common.UserSession;
import com.bridalio.www.common.error.AppUtils;
import com.bridalio.www.common.error.ErrorHandler;
import com.bridalio.www.common.error.FileSizes;
import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.common.views.UpdateDialog;
import com.bridalio.www.resterror.ErrorHandlerBean;

import lanritra.unity.Version;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EActivity(R.layout.ac_setting)
public class SettingAty extends BaseAty {

    @ViewById
    TextView cacheSizeView;
    @ViewById
    TextView appNameView;
    @ViewById
    View clearCacheView;
    @ViewById
    Toolbar toolbar;

    @Bean
    UserSession userSession;

    @Bean
    ErrorHandler validator;
    @RestService
    protected TokenApi versionApi;
    @Bean
    ErrorHandlerBean restErrorHandler;

    /**
     * Runs after beans are injected but before views exist, so it only wires services. The handler
     * needs this activity as its callback for onRequestError to be reached.
     */
    @AfterInject
    void initServices(){
        versionApi.setRestErrorHandler(restErrorHandler);
        restErrorHandler.setCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Recomputed on every resume, so a size that changed while the screen was paused is shown
        // again.
        refreshCacheSize();
    }

    @AfterViews
    void initViews() {
        // The toolbar must become the support action bar before initActionBar can return a bar to
        // title. The null check covers the case where it returns none.
        setSupportActionBar(toolbar);
        ActionBar actionBar = initActionBar();
        restErrorHandler.setCallback(this);
        if(actionBar!=null){
            actionBar.setTitle("设置");
        }
        appNameView.setText(String.format("%s%s",getString(R.string.app_name),AppUtils.getVersionName(this)));
        refreshCacheSize();
    }

    @Click
    void onClearCacheClick() {
        showLoadingDialog("正在清除缓存请稍后...");
        clearCacheInBackground();
    }

    @Background
    void clearCacheInBackground() {
        ImageLoader.getInstance().clearDiskCache();
        // Runs only after clearDiskCache returns, so the recomputed size reflects the emptied
        // cache, while the view update itself is posted to the UI thread.
        refreshCacheSize();
        dismissLoadingDialog();
    }


    @UiThread
    public void refreshCacheSize() {
        long totalSize = 0;
        totalSize += FileSizes.getFolderSize(StorageUtils.getCacheDirectory(this));
        // Integer division truncates: 2,560,000 bytes shows as 2500KB, and anything under 1024
        // bytes shows as 0KB.
        cacheSizeView.setText(String.format("%dKB", totalSize / 1024));
    }

    @Click
    void onCheckVersionClick() {
        showLoadingDialog("正在检测...");
        checkVersionInBackground();
    }

    @Background
    void checkVersionInBackground() {
        String responseJSon = versionApi.queryVersion(userSession.getToken(this),"20160530");
        // A null reply produces no result call, while REST failures arrive through
        // restErrorHandler and onRequestError instead.
        if(responseJSon!=null){
            Version version = new Gson().fromJson(responseJSon, Version.class);
            showVersionResult(version);
        }
    }
    @UiThread
    void showVersionResult(final Version version) {
        dismissLoadingDialog();
        // handleResponse decides whether the reply counts as valid, and only then is the newest
        // flag read, so a rejected reply shows neither the dialog nor the toast.
        if(validator.handleResponse(this,version)){
            boolean isNewest = version.getData().getNewest();
            if (!isNewest) {
                final UpdateDialog dialog = new UpdateDialog(this);
                dialog.setTitle("更新   版本: " + version.getData().getRelease().vstring);
                // The listener captures version, so the release URL is read when confirm is
                // pressed. It is opened with ACTION_VIEW, leaving the choice of app to the system.
                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse(version.getData().getRelease().getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                dialog.setMessage(version.getData().getRelease().changelog);
                dialog.setCancelText("取消");
                dialog.setConfirmText("立即升级");
                dialog.show();
            } else {
                ToastUtil.showToast(this, R.string.is_newest);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestError() {
        showParseError();
    }
}

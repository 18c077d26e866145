/*
 * Base activity that adds shared page scaffolding to a caller-supplied FrameLayout and shows a
 * blocking loading dialog. setupLayout adds a loading view, and addEmptyView adds an empty view
 * whose reload button calls onReload. The dialog is created on first use and then reused by later
 * show and dismiss calls. initActionBar turns on the up arrow, and selecting home finishes the
 * activity. onLoadStart, onLoadFinish, onReload and onRequestError are empty hooks for subclasses
 * to override.
 */
package com.bridalio.www.base.view;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import cn.xfli.wm.R;

import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.common.views.LoadingDialog;
import com.bridalio.www.common.views.listener.PageStateListener;
import com.bridalio.www.resterror.ErrorCallback;

public abstract class BaseAty extends AppCompatActivity implements ErrorCallback,PageStateListener{

    private LoadingDialog loadingDialog;
    protected View loadingView;

    /**
     * 设置页面基本布局
     */
    protected  void setupLayout(FrameLayout frameLayout){

        // Inflated with a null parent and added without layout params, so the FrameLayout gives it
        // default match-parent params.
        loadingView= getLayoutInflater().inflate(R.layout.view_loading,null);
        frameLayout.addView(loadingView);

    }

    protected View emptyView;
    /**
     * 内容页面的空布局
     */
    protected void addEmptyView(FrameLayout frameLayout){
        // setupLayout does not call this, so a subclass that wants the empty view must call it
        // itself.
        emptyView=LayoutInflater.from(this).inflate(R.layout.view_list_empty,null);
        emptyView.findViewById(R.id.tv_re_load).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });

        frameLayout.addView(emptyView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    protected ActionBar initActionBar(){
        // Null when the theme has no action bar; it is then returned unchanged, so callers must
        // check for null.
        ActionBar actionBar=getSupportActionBar();
        if(actionBar != null){
            actionBar.setElevation(0);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_ab_back);
        }
        return actionBar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the up arrow enabled in initActionBar; returning true
        // consumes the event.
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showLoadingDialog(String msg){
        // The message is set before every show, so the one reused dialog always displays the
        // latest text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    protected void showLoadingDialogByRes(int resid){
        showLoadingDialog(this.getResources().getString(resid));
    }

    public void dismissLoadingDialog(){
        // Does nothing when no dialog has been shown yet.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    protected void onReload(){

    }

    /**
     * 请求线上接口出错
     */
    @Override
    public void onRequestError() {

    }

    /**
     * Also closes the loading dialog so a failed parse does not leave the page blocked. The
     * toast goes to the UI thread, because @Background methods call this.
     */
    protected void showParseError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(BaseAty.this, R.string.parse_err_tip);
            }
        });
        // Unlike the toast, this runs on the caller's thread.
        dismissLoadingDialog();
    }
}

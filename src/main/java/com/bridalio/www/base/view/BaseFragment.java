/*
 * Fragment counterpart of BaseAty, covering the view scaffolding and loading dialog but not the
 * action bar or ErrorCallback. setupLayout adds an empty view wired to onReload, then a loading
 * view, so the loading view sits on top. The dialog is bound to the host activity when first
 * created. Every method reaches the activity through getActivity, so the fragment must be attached
 * when they run.
 */
package com.bridalio.www.base.view;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.xfli.wm.R;

import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.common.views.LoadingDialog;
import com.bridalio.www.common.views.listener.PageStateListener;

public abstract class BaseFragment extends Fragment implements PageStateListener {


    /**
     * 添加空布局和加载布局
     * @param frameLayout
     */

    protected View emptyView;
    protected void setupLayout(FrameLayout frameLayout){
        // Inflated with a null parent, so the FrameLayout gives both added views default
        // match-parent params.
        emptyView= LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty,null);
        emptyView.findViewById(R.id.tv_re_load).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });
        frameLayout.addView(emptyView);

        loadingView=LayoutInflater.from(getActivity()).inflate(R.layout.view_loading,null);
        frameLayout.addView(loadingView);
    }

    private LoadingDialog loadingDialog;
    protected View loadingView;
    /**
     * 调用loadingDialog
     * @param message
     */
    protected void showLoadingDialog(String message){
        if(loadingDialog==null){
            // Bound to the activity current at the first call; later calls reuse this instance.
            loadingDialog=new LoadingDialog(getActivity());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    protected void showLoadingDialogByRes(int resid){
        showLoadingDialog(getResources().getString(resid));
    }

    public void dismissLoadingDialog(){
        if(loadingDialog!=null){
            loadingDialog.cancel();
        }
    }
    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
    }

    /**
     * Also closes the loading dialog so a failed parse does not leave the page blocked. The
     * toast goes to the UI thread, because @Background methods call this.
     */
    protected void showParseError() {
        // Read once into a final local so the Runnable uses the same activity; it is null if the
        // fragment is detached.
        final Activity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(activity, R.string.parse_err_tip);
            }
        });
        dismissLoadingDialog();
    }

    protected void onReload(){

    }
}

package com.bridalio.www.common.error;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.xfli.wm.R;

/**
 * 网络状态检测
 *
 */
public class NetworkChecker {
    /**
     * Returns whether an active network is available. When showTip is true, it also shows the
     * no-network toast if none is available.
     */
    public static boolean isNetworkAvailable(Context ctx, boolean showTip) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isAvailable();
        if (showTip && !isAvailable) {
            ToastUtil.showToast(ctx, ctx.getResources().getString(R.string.err_no_network));
        }
        return isAvailable;
    }

}

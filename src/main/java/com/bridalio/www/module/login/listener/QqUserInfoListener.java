/*
 * Base class for QQ user-info callbacks: cancellation and errors both show the same toast and then
 * call onFailed, leaving onComplete to the subclass.
 */
package com.bridalio.www.module.login.listener;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.bridalio.www.common.error.ToastUtil;

public abstract class QqUserInfoListener implements IUiListener {

    /**
     * Used only to show the failure toasts.
     */
    Context context;

    public QqUserInfoListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(context, "获取用户信息异常");
        onFailed();
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showToast(context, "获取用户信息异常");
        onFailed();
    }

    protected abstract void onFailed();

}

/*
 * Base class for QQ login callbacks: a completed login is cast to JSONObject and passed to
 * onSuccess, while errors and cancellation each show a toast and then call the subclass's
 * onFailed.
 */
package com.bridalio.www.module.login.listener;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.bridalio.www.common.error.ToastUtil;

import org.json.JSONObject;

public abstract class QqLoginListener implements IUiListener {

    private Context context;

    public QqLoginListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        onSuccess((JSONObject) response);
    }

    /**
     * Empty by default, so a subclass that doesn't override it ignores the result.
     */
    protected void onSuccess(JSONObject object) {

    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showToast(context, "QQ登陆异常");
        onFailed();
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(context, "用户中途取消操作");
        onFailed();
    }

    protected abstract void onFailed();

}

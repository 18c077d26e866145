package com.bridalio.www.common.views.dialog;

public interface PageStateListener {
    void onCancel();

    void onConfirm();
}

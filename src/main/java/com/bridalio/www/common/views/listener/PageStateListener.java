package com.bridalio.www.common.views.listener;

/**
 * Page and dialog callbacks. Screens answer a dialog's OK either in onConfirm or in onLoadFinish,
 * so ConfirmDialog calls both; each implementer overrides the ones it uses.
 */
public interface PageStateListener {
    default void onCancel() {
    }

    default void onConfirm() {
    }

    default void onLoadStart() {
    }

    default void onLoadFinish() {
    }
}

/*
 * Executor task carrying a seller id. It runs the fragment's base fetch through
 * superLoadSellerInfo, skipping the override that would queue another task. Any throwable goes to
 * the default uncaught-exception handler for the current thread.
 */
package com.bridalio.www.module.seller.info;

import org.androidannotations.api.BackgroundExecutor.Task;

class SellerInfoLoadTask extends Task {

    private final SellerInfoFragmentImpl fragment;
    private final String sellerId;

    SellerInfoLoadTask(SellerInfoFragmentImpl fragment, String id, int delay, String tag, String sellerId) {
        super(id, delay, tag);
        this.fragment = fragment;
        this.sellerId = sellerId;
    }

    @Override
    public void execute() {
        try {
            fragment.superLoadSellerInfo(sellerId);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}

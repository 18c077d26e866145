/*
 * Executor task that runs the popup's base category load through superLoadCategories. This skips
 * the override that would queue another task. Any throwable is passed to the default
 * uncaught-exception handler for the current thread, so a failure still surfaces.
 */
package com.bridalio.www.module.seller.filter2;

import org.androidannotations.api.BackgroundExecutor.Task;

class CategoryLoadTask extends Task {

    private final CategoryPopupImpl categoryPopup;

    CategoryLoadTask(CategoryPopupImpl categoryPopup, String id, int delay, String tag) {
        super(id, delay, tag);
        this.categoryPopup = categoryPopup;
    }

    @Override
    public void execute() {
        try {
            categoryPopup.superLoadCategories();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}

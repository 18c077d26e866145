/*
 * Main-thread Runnable that runs the popup's base empty-state display, skipping the override that
 * would post it again.
 */
package com.bridalio.www.module.seller.filter2;

class CategoryEmptyPoster implements Runnable {

    private final CategoryPopupImpl categoryPopup;

    CategoryEmptyPoster(CategoryPopupImpl categoryPopup) {
        this.categoryPopup = categoryPopup;
    }

    @Override
    public void run() {
        categoryPopup.superShowEmpty();
    }
}

/*
 * Main-thread Runnable that hands a loaded category list to the popup's base display body. It
 * calls superShowCategories because calling the override would only post another Runnable.
 */
package com.bridalio.www.module.seller.filter2;

import lanritra.unity.CategoryList;

class CategoryListPoster implements Runnable {

    private final CategoryPopupImpl categoryPopup;
    private final CategoryList categoryList;

    CategoryListPoster(CategoryPopupImpl categoryPopup, CategoryList categoryList) {
        this.categoryPopup = categoryPopup;
        this.categoryList = categoryList;
    }

    @Override
    public void run() {
        categoryPopup.superShowCategories(categoryList);
    }
}

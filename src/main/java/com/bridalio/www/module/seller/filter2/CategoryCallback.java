/*
 * Lets the category popup tell its host when it is shown or hidden and which category was picked.
 */
package com.bridalio.www.module.seller.filter2;

import lanritra.unity.Category;

/**
 *
 * 回调接口
 * @ClassName: CategoryCallback
 */
public interface CategoryCallback {
    void setCategoryPopupVisibility(int visibility);
    void onCategoryChosen(Category category);
}

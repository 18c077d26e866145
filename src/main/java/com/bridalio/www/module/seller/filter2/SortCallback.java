/*
 * Lets the sort popup tell its host when it is shown or hidden and which sort was picked.
 */
package com.bridalio.www.module.seller.filter2;

import lanritra.unity.Sort;

/**
 *
 * 回调接口
 * @ClassName: SortCallback
 */
public interface SortCallback {
    void setPopupVisibility(int visibility);
    void onSortSelected(Sort sort);
}

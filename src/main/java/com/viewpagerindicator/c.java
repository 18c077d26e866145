package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * The page indicator contract that IconTabPageIndicator implements.
 */
public interface c extends ViewPager.OnPageChangeListener {
}

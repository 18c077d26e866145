/*
 * Supplies the two pages of the seller screen: the food list at position 0 and seller info at
 * position 1. The page count and titles both come from the same two-entry titles array.
 */
package com.bridalio.www.module.food.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bridalio.www.base.view.BaseFragment;
import com.bridalio.www.module.food.foodlist.FoodListFragmentImpl;
import com.bridalio.www.module.seller.info.SellerInfoFragmentImpl;

public class FoodPagerAdapter extends FragmentPagerAdapter {

    final String[] titles = {"商品", "商家"};

    public FoodPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A new fragment is built on each call; the FragmentPagerAdapter base asks for one only when
     * the manager holds none for that position. Any other position falls back to the food list.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = new FoodListFragmentImpl();
                break;
            case 1:
                fragment = new SellerInfoFragmentImpl();
                break;
            default:
                fragment = new FoodListFragmentImpl();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the two titles, so position 3 gives titles[1].
        // toUpperCase leaves these Chinese titles unchanged.
        return titles[position % titles.length].toUpperCase();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

}

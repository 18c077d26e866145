/*
 * Supplies the two tabs of an order page: position 0 is a new status fragment and position 1 a new
 * details fragment. Any other position also gets a details fragment. Titles are picked modulo the
 * title count.
 */
package com.bridalio.www.module.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bridalio.www.module.order.fragments.OrderInfoFragmentImpl;
import com.bridalio.www.module.order.fragments.OrderStatusFragmentImpl;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    final String[] titles = {"订单状态", "订单详情"};

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new OrderStatusFragmentImpl();

            case 1:
                return new OrderInfoFragmentImpl();
        }
        return new OrderInfoFragmentImpl();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position % titles.length].toUpperCase();
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}

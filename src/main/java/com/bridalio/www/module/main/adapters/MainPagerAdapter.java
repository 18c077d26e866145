/*
 * Supplies the three bottom-tab pages of the main screen: home, orders and the user page. getItem
 * creates a new fragment per position and keeps a public reference to the newest one of each kind.
 * createTabView builds the matching tab, with a title and a selector-tinted icon, both picked by
 * position from the parallel titles and icons arrays.
 */
package com.bridalio.www.module.main.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.base.view.BaseSwipFragment;
import com.bridalio.www.module.main.fragments.HomeFragment_;
import com.bridalio.www.module.main.fragments.MyFragment_;
import com.bridalio.www.module.main.fragments.OrderFragmentWrapper;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Each field holds the last fragment getItem created for that page. FragmentPagerAdapter calls
     * getItem only when no fragment for that page exists in the manager yet, so these stay null
     * until then.
     */
    public HomeFragment_ homeFragment;
    public OrderFragmentWrapper orderFragment;
    public MyFragment_ mineFragment;

    protected final String[] titles = {"首页", "订单", "我的"};
    protected final int[] icons = {R.drawable.btn_bottom_tab_first, R.drawable.btn_bottom_tab_order, R.drawable.btn_bottom_tab_my};

    /**
     * The page count follows the titles array, 3 here.
     */
    private int count = titles.length;


    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {

        BaseSwipFragment result;
        switch (position) {

            // Every position other than 1 and 2, position 0 included, gets the home fragment.
            default:
                homeFragment = new HomeFragment_();
                result = homeFragment;
                break;

            case 1:
                orderFragment = new OrderFragmentWrapper();
                result = orderFragment;
                break;

            case 2:
                mineFragment = new MyFragment_();
                result = mineFragment;
                break;
        }

        return result;
    }

    public View createTabView(Context context, int position) {
        // position must be 0 to 2, as titles and icons are indexed directly.
        View tabView = LayoutInflater.from(context).inflate(R.layout.view_main_tab, null);
        TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_title);
        tvTitle.setText(titles[position]);

        ImageView icon = (ImageView) tabView.findViewById(R.id.image);
        icon.setImageResource(icons[position]);
        Drawable iconDrawable = icon.getDrawable();
        ColorStateList colorStateList = context.getResources().getColorStateList(R.color.selector_product_tab_text);
        Drawable tintDrawable = tintDrawable(iconDrawable, colorStateList);
        icon.setImageDrawable(tintDrawable);

        return tabView;
    }

    public Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // The wrapped drawable must be the one displayed, which is why createTabView sets it back
        // on the image view.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Wraps out-of-range positions; for example 4 % 3 = 1 gives the orders title.
        return titles[position % titles.length];
    }

}

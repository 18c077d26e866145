/*
 * Drop-down popup that lists three fixed sort orders. It is built once after injection, reports
 * the tapped Sort through the callback and closes. Every dismissal reports View.GONE. showAt
 * toggles between showing, which reports View.VISIBLE, and dismissing. The callback must be set
 * before the popup is shown.
 */
package com.bridalio.www.module.seller.filter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.xfli.wm.R;

import com.bridalio.www.module.seller.filter.SortAdapter;

import java.util.ArrayList;
import java.util.List;

import lanritra.unity.Sort;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * @Description 排序选择菜单
 * @ClassName SortPopup
 */
@SuppressWarnings("deprecation")
@EBean
public class SortPopup extends PopupWindow {

    @RootContext
    Context context;


    /**
     * Called without null checks on taps, show and dismiss.
     */
    SortCallback callback;

    public void setCallback(SortCallback callback) {
        this.callback = callback;
    }
    /**
     * The adapter gets this same list, so a click position indexes it directly.
     */
    List<Sort> sorts;



    @AfterInject
    public void initPopup() {
        LinearLayout pop_layout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.pop_filter_sort, null);
        pop_layout.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView sortList = (ListView) pop_layout.findViewById(R.id.listview);
        sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callback.onSortSelected(sorts.get(position));
                dismiss();
            }
        });
        SortAdapter sortAdapter = new SortAdapter(context, null);
        sortList.setAdapter(sortAdapter);
        sorts = new ArrayList<Sort>();
        // Each Sort pairs a key (default, location, sells) with its display label, in the order
        // the rows are shown.
        sorts.add(new Sort("default","智能排序"));
        sorts.add(new Sort("location","距离最近"));
        sorts.add(new Sort("sells","销量最高"));
        sortAdapter.replaceItems(sorts);
        // The context must be an Activity for this cast to succeed.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels=dm.heightPixels;
        setContentView(pop_layout);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Height wraps the three rows instead of taking a share of the screen.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                callback.setPopupVisibility(View.GONE);
            }
        });
        // Focus, outside touch and a non-null background together let outside touches and the back
        // key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        update();
    }


    /**
     * A first call shows the popup below view; a call while it is showing dismisses it instead.
     */
    public void showAt(View view) {
        //点两次则dismiss
        if (!this.isShowing()) {
            this.showAsDropDown(view);
            callback.setPopupVisibility(View.VISIBLE);
        } else {
            this.dismiss();
        }
    }

}

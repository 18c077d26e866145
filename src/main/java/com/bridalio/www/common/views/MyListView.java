package com.bridalio.www.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 高度展开以显示全部条目，可放在 ScrollView 中使用（MyGridView 的列表版）
 */
public class MyListView extends ListView {


    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the list measure all of its rows inside a
        // ScrollView. The >> 2 keeps the value clear of the top two bits, which MeasureSpec uses
        // for the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec
                .AT_MOST);
        // The parent's height spec is ignored, so the list reports the height of all its rows and
        // leaves scrolling to the enclosing ScrollView.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

/*
 * A pull-to-refresh layout that stops intercepting a gesture once it moves sideways past the touch
 * slop, leaving horizontal swipes to its children.
 */
package com.bridalio.www.common.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MySwipRefreshView extends SwipeRefreshLayout {
    private int touchSlop; //认定为滑动的长度，超过这个值就不下拉刷新了
    private float downX;

    public MySwipRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the down X that later move events are measured against.
                downX = MotionEvent.obtain(motionEvent).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel is tested: with a 24 px slop, a down at 100 and a move to
                // 130 give 30, so it returns false.
                float currentX = motionEvent.getX();
                if (Math.abs(currentX - downX) > touchSlop) {//若是水平移动直接返回false
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(motionEvent);
    }
}

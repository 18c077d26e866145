package com.bridalio.www.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that moves to the next page every interval. A touch pauses it until released;
 * with setOnly(true) (a single page) it neither scrolls nor swipes.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 3000;
    private boolean only;
    private boolean running;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1);
            }
            // Reposts itself even when it did not move, so the loop runs until the callback is
            // removed.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setOnly(boolean only) {
        this.only = only;
    }

    public void startAutoScroll() {
        running = true;
        // Removing first leaves a single pending post, so repeated calls do not speed up the
        // scroll.
        handler.removeCallbacks(next);
        if (!only) {
            handler.postDelayed(next, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (running) {
            // Any touch drops the pending step. Only a release or cancel reposts it, so a held
            // finger pauses the scroll.
            handler.removeCallbacks(next);
            int action = ev.getActionMasked();
            if (!only && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                handler.postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !only && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !only && super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The running flag survives detach, so a pager that was scrolling resumes when it is
        // attached again.
        if (running) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while off screen, so the handler queue does not keep the view alive.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

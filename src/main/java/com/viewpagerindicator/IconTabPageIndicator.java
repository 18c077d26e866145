/*
 * Shows a row of tab views inside an inner LinearLayout and keeps the selected tab in step with a
 * ViewPager held in pager. Page events from the pager arrive through the OnPageChangeListener
 * methods, which update the selection with setCurrentItem and then pass the event on to an
 * optional pageChangeListener. Tab clicks go through TabClickListener, which moves the pager
 * directly. setCurrentItem records selectedPosition, marks only the matching child selected and
 * posts a SelectionRunnable. onMeasure reapplies that position when an exact width changes.
 * setCurrentItem throws IllegalStateException while pager is null.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.xfli.wm.R;

public class IconTabPageIndicator extends LinearLayout implements
		ViewPager.OnPageChangeListener {
	/**
	 * Holds the tab views; its child count drives both tabWidth and the selection loop in
	 * setCurrentItem.
	 */
	private final LinearLayout tabContainer;

	ViewPager pager;
	private ViewPager.OnPageChangeListener pageChangeListener;

	TabPageIndicator.OnTabReselectedListener tabReselectedListener;

	/**
	 * Width each tab gets when the width is split evenly, or -1 when it is not split.
	 */
	int tabWidth;
	/**
	 * Last index passed to setCurrentItem, reapplied by onMeasure after a width change.
	 */
	private int selectedPosition;

	private static final CharSequence emptyText = "";

	private static final int[] backgroundAttr = { R.attr.vpibackground };
	private final View.OnClickListener tabClickListener = new TabClickListener(this);
	/**
	 * The pending SelectionRunnable, or null once it has run.
	 */
	Runnable scrollRunnable;

	public IconTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);

		// The inner container is built from the same attrs, and its background comes from the
		// vpibackground attribute.
		tabContainer = new LinearLayout(context, attrs);
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
				backgroundAttr);
		tabContainer.setBackgroundDrawable(styledAttributes.getDrawable(0));
		addView(tabContainer, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	/**
	 * Removes any pending runnable before posting a new one, so at most one is queued at a time.
	 */
	private void postSelection(final int position) {
		if (scrollRunnable != null) {
			removeCallbacks(scrollRunnable);
		}
		scrollRunnable = new SelectionRunnable(this);
		post(scrollRunnable);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Callbacks are removed on detach, so a runnable that had not yet run is posted again
		// here.
		if (scrollRunnable != null) {
			post(scrollRunnable);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scrollRunnable != null) {
			removeCallbacks(scrollRunnable);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
		final int childCount = tabContainer.getChildCount();
		// Example: an EXACTLY width of 300px with 3 tabs gives tabWidth 100, while a single tab or
		// an UNSPECIFIED width gives -1.
		if (childCount > 1
				&& (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
			tabWidth = MeasureSpec.getSize(widthMeasureSpec) / childCount;
		} else {
			tabWidth = -1;
		}
		final int oldWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int newWidth = getMeasuredWidth();

		// Only an exact width that actually changed reapplies the saved selection, and only once a
		// pager is bound.
		if (lockedExpanded && oldWidth != newWidth && pager != null) {
			setCurrentItem(selectedPosition);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	/**
	 * The selection is updated before the extra listener is told, so that listener already sees
	 * the new selected tab.
	 */
	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	public void setCurrentItem(int item) {
		if (this.pager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		this.selectedPosition = item;
		this.pager.setCurrentItem(item,false);

		int tabCount = this.tabContainer.getChildCount();
		// Example: item 2 with 4 tabs selects child 2 and clears the others, while an out-of-range
		// item selects none and posts nothing.
		for (int i = 0; i < tabCount; i++) {
			View child = this.tabContainer.getChildAt(i);
			boolean isSelected = i == item;
			child.setSelected(isSelected);
			if (isSelected) {
				postSelection(item);
			}
		}
	}

	/**
	 * Click handler for tabs: jumps to the tapped tab's page, and a tap on the tab that is already
	 * current is also reported to the reselected-tab listener.
	 */
	static class TabClickListener implements View.OnClickListener
	{
		final IconTabPageIndicator owner;

		TabClickListener(IconTabPageIndicator owner)
		{
			this.owner = owner;
		}

		public void onClick(View view)
		{
			// Assumes every clicked view is a TabView; any other view type throws ClassCastException.
			TabView tabView = (TabView)view;
			// The current page is read before moving, so a tap on the tab that is already showing
			// is detected as a reselection.
			int currentItem = this.owner.pager.getCurrentItem();
			int index = tabView.getIndex();
			this.owner.pager.setCurrentItem(index, false);
			if ((currentItem == index) && (this.owner.tabReselectedListener != null))
				this.owner.tabReselectedListener.onTabReselected(index);
		}
	}

	/**
	 * The selection runnable that IconTabPageIndicator posts; the tab strip does not scroll, so it
	 * only clears the pending runnable.
	 */
	static class SelectionRunnable implements Runnable
	{
		final IconTabPageIndicator owner;

		SelectionRunnable(IconTabPageIndicator owner)
		{
			this.owner = owner;
		}

		public void run()
		{
			// Clearing the field stops onAttachedToWindow from posting this runnable again.
			this.owner.scrollRunnable = null;
		}
	}
}

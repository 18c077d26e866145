package com.viewpagerindicator;

import android.view.View;

/**
 * Click handler for tabs: jumps to the tapped tab's page, and a tap on the tab that is already
 * current is also reported to the reselected-tab listener.
 */
class IconTabPageIndicator$1 implements View.OnClickListener
{
  final IconTabPageIndicator owner;

  IconTabPageIndicator$1(IconTabPageIndicator paramIconTabPageIndicator)
  {
    this.owner = paramIconTabPageIndicator;
  }

  public void onClick(View paramView)
  {
    // Assumes every clicked view is a TabView; any other view type throws ClassCastException.
    TabView localTabView = (TabView)paramView;
    int i = this.owner.pager.getCurrentItem();
    int j = localTabView.getIndex();
    this.owner.pager.setCurrentItem(j, false);
    if ((i == j) && (this.owner.tabReselectedListener != null))
      this.owner.tabReselectedListener.onTabReselected(j);
  }
}

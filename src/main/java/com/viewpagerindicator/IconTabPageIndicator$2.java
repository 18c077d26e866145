package com.viewpagerindicator;

/**
 * The selection runnable that IconTabPageIndicator posts; the tab strip does not scroll, so it
 * only clears the pending runnable.
 */
class IconTabPageIndicator$2 implements Runnable
{
  final IconTabPageIndicator owner;

  IconTabPageIndicator$2(IconTabPageIndicator paramIconTabPageIndicator)
  {
    this.owner = paramIconTabPageIndicator;
  }

  public void run()
  {
    this.owner.scrollRunnable = null;
  }
}

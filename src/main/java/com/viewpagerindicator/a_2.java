package com.viewpagerindicator;

/**
 * Told when the tab of the current page is tapped again.
 */
public interface a_2 {
	void a(int position);
}

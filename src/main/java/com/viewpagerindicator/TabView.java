package com.viewpagerindicator;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A tab of IconTabPageIndicator; getIndex() is its page index.
 */
class TabView extends LinearLayout {
	int index;

	TabView(Context context) {
		super(context);
	}

	int getIndex() {
		return index;
	}
}

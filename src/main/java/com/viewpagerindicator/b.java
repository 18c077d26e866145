package com.viewpagerindicator;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A tab of IconTabPageIndicator; a() is its page index.
 */
class b extends LinearLayout {
	int index;

	b(Context context) {
		super(context);
	}

	int a() {
		return index;
	}
}

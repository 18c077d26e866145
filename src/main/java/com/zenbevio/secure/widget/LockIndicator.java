package com.zenbevio.secure.widget;

import android.content.Context;
import android.view.View;

/**
 * Small 3x3 dot grid above the gesture pattern, a preview of its nine points.
 */
public class LockIndicator extends View {

	/**
	 * Only the context constructor exists, so it cannot be inflated from XML.
	 */
	public LockIndicator(Context context) {
		super(context);
	}
}

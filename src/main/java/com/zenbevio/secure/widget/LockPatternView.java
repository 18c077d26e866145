package com.zenbevio.secure.widget;

import android.content.Context;
import android.view.View;

/**
 * Gesture-password grid of nine points.
 */
public class LockPatternView extends View {

	/**
	 * Only the context constructor exists, so it cannot be inflated from XML.
	 */
	public LockPatternView(Context context) {
		super(context);
	}
}

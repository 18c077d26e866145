package com.zenbevio.secure.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loading spinner over the still background.
 */
public class ProgressImageView extends ImageView {

	/**
	 * Only the context constructor exists, so it cannot be inflated from XML.
	 */
	public ProgressImageView(Context context) {
		super(context);
	}
}

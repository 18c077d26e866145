/*
 * An EditText that applies one shared look in each of its three constructors: single line, input
 * text size, fixed hint and text colors, a right-side drawable and a background color from config.
 * constructView runs after super, so these settings override the same attributes given in XML.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zenbevio.secure.display.ResourceHelper;

public class StyledEditText extends EditText {

	public StyledEditText(Context context) {
		super(context);
		constructView(context);
	}

	public StyledEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		constructView(context);
	}

	public StyledEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		constructView(context);
	}

	private void constructView(Context context) {
		setSingleLine();
		setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.TEXT_SIZE_INPUT));
		setHintTextColor(Color.parseColor("#cccccc"));
		setTextColor(Color.parseColor("#333333"));
		// Left padding is zero so text starts at the edge; the 8-unit right padding keeps the
		// drawable set next off the right border.
		setPadding(0, 0, ResourceHelper.dipToPx(context, 8), 0);
		setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceHelper.getDrawableById(context, 300115), null);
		setBackgroundColor(ResourceHelper.getColorFromConfig(context, "ll_edittext_bg"));
	}
}

package com.zenbevio.secure.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;

/**
 * Key listener of the id-card fields: digits and the check letter X.
 */
public class IdNumberKeyListener extends NumberKeyListener {

	private static final char[] ACCEPTED = "0123456789xX".toCharArray();
	public IdNumberKeyListener(View owner) {
	}

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		// A text input type, so the soft keyboard can also offer the X check letter.
		return InputType.TYPE_CLASS_TEXT;
	}
}

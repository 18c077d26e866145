package com.zenbevio.secure.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;

/**
 * Key listener of the mobile number fields: digits only.
 */
public class PhoneKeyListener extends NumberKeyListener {

	private static final char[] ACCEPTED = "0123456789".toCharArray();
	public PhoneKeyListener(View owner) {
	}

	@Override
	protected char[] getAcceptedChars() {
		return ACCEPTED;
	}

	@Override
	public int getInputType() {
		// Phone keyboard class, yet only the ten digits pass; '+', '*' and '#' are filtered out.
		return InputType.TYPE_CLASS_PHONE;
	}
}

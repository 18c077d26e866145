/*
 * Declares int keys from 200100 to 201100; each of the first twenty is put into every one of the
 * three SparseIntArray size maps. The uppercase aliases never use payBackId, bankTextAltId or
 * bankTextSecondId, the only keys whose sizes differ between those maps, so each alias resolves to
 * the same size whichever map is read.
 */
package com.zenbevio.secure.ui;

public final class IdValues {

	public static int titleViewId = 200100;
	public static int titleViewAltId = 200101;
	public static int titleTextId = 200200;
	public static int titleTextSizeId = 200201;

	public static int dialogId = 200300;
	public static int dialogAltId = 200301;

	public static int buttonId = 200400;
	public static int buttonAltId = 200401;

	public static int editTextId = 200500;
	public static int editTextAltId = 200501;

	public static int dividerId = 200600;
	public static int dividerAltId = 200601;

	public static int payBackId = 200700;
	public static int payBackAltId = 200701;

	public static int bankSelectId = 200800;
	public static int bankSelectAltId = 200801;

	public static int bankTextId = 200900;
	public static int bankTextAltId = 201000;
	public static int bankTextSecondId = 201001;

	public static int bankDividerId = 201100;

	/**
	 * The names PayFormView, CardFormLayout and StyledEditText use, each the key of its size above.
	 */
	public static int ROW_HEIGHT = buttonAltId;
	public static int MARGIN_HORIZONTAL = dividerId;
	public static int MARGIN_SIDE = dividerId;
	public static int MARGIN_TOP = editTextAltId;
	public static int MARGIN_TOP_INPUT = editTextAltId;
	/**
	 * For example, LABEL_WIDTH is dividerAltId, 200601, which each size map sets to 66.
	 */
	public static int LABEL_WIDTH = dividerAltId;
	public static int CONTENT_PADDING = editTextId;
	public static int PADDING_LEFT = editTextId;
	public static int TEXT_SIZE_NORMAL = titleViewId;
	public static int TEXT_SIZE_HINT = bankTextId;
	public static int TEXT_SIZE_BUTTON = payBackAltId;
	public static int TEXT_SIZE_SMALL = bankSelectId;
	public static int FOOTER_MARGIN_TOP = bankDividerId;
	public static int TEXT_SIZE_INPUT = titleViewId;
}

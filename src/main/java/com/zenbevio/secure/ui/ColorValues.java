/*
 * Holds color strings as public static fields; several repeat one value under different names,
 * such as colorBright and colorBrightAlt, and the last three copy others at class initialization.
 */
package com.zenbevio.secure.ui;

public final class ColorValues {

	public static String colorWhite = "#FFFFFFFF";
	public static String colorBright = "#fe5000";
	public static String colorButtonNormal = "#d6d6d6";
	public static String colorDialogBtnBg = "#FFeff1f3";
	public static String colorDialogBtnBright = "#FFFE5000";
	public static String colorDialogTitleText = "#666666";

	public static String colorPureWhite = "#ffffff";
	public static String colorBrightAlt = "#fe5000";
	public static String colorWhiteSecond = "#FFFFFFFF";

	public static String bgActivity = "#F4F4F4";
	public static String colorDarkGray = "#FF333333";
	public static String colorDarkGrayAlt = "#FF333333";

	public static String colorGray = "#FF9c9c9c";

	// The names CardFormLayout and PayFormView use.
	public static String TEXT_PRIMARY = colorDarkGrayAlt;
	public static String LABEL_TEXT = colorDarkGrayAlt;
	public static String TEXT_SECONDARY = colorGray;
}

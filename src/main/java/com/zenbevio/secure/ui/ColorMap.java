/*
 * Keeps one lazily built map from style keys to hex color strings. getInstance creates the
 * instance and fills colors inside a synchronized static method, so the first caller does the work
 * and every later caller, from any thread, gets the same filled map. The map is a public, mutable
 * raw HashMap, so readers must cast values to String.
 */
package com.zenbevio.secure.ui;

import java.util.HashMap;
import java.util.Map;

public final class ColorMap {

	private static ColorMap instance = null;

	public Map colors = null;

	public static synchronized ColorMap getInstance() {

		if (instance == null) {

			instance = new ColorMap();

			instance.colors = new HashMap();

			// Values mix #RRGGBB and #AARRGGBB forms; #fe5000 and #FFFE5000 are the same opaque
			// color, since the leading FF is full alpha.
			instance.colors.put("ll_title_bg", "#fe5000");
			instance.colors.put("ll_title_text_color", "#FFFFFFFF");
			instance.colors.put("ll_dialog_bg_color", "#FFFFFFFF");
			instance.colors.put("ll_dialog_title_text_color",
					"#666666");
			instance.colors.put("ll_dialog_btn_bg", "#FFeff1f3");
			instance.colors.put("ll_dialog_btn_bright", "#FFFE5000");
			instance.colors.put("ll_dialog_btn_gray", "#FF333333");

			instance.colors.put("ll_edittext_bg", "#FFFFFFFF");

			instance.colors.put("ll_button_bright", "#fe5000");
			instance.colors.put("ll_button_normal", "#d6d6d6");
			instance.colors.put("ll_button_text_normal", "#FFFFFF");
			instance.colors.put("ll_button_text_disable", "#FFFFFF");

			instance.colors.put("ll_pay_again_bgcolor", "#fe5000");
			instance.colors.put("ll_pay_again_textcolor", "#FFFFFF");

			instance.colors.put("ll_pay_back_bgcolor", "#ffeec1");
			instance.colors.put("ll_pay_back_textcolor", "#fe5000");

			instance.colors.put("ll_bankselect_title_bg", "#eff1f4");
			instance.colors.put("ll_bankselect_title_divider", "#d7d7d7");
			instance.colors.put("ll_bankselect_text_select", "#fe5000");
			instance.colors.put("ll_bankselect_text_normal", "#2D2D2D");
			instance.colors.put("ll_bankselect_divider_select", "#fe5000");
			instance.colors.put("ll_bankselect_divider_normal", "#d7d7d7");

			instance.colors.put("ll_bg_activity", "#F4F4F4");

			instance.colors.put("ll_edittext_stroke", "#ff8400");

			instance.colors.put("ll_stand_blue_color", "#FF5AA5E9");
		}

		return instance;
	}

}

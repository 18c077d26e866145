/*
 * Makes a button for a horizontal LinearLayout bar, with its background from ColorValues and its
 * text colour from the config key ll_dialog_btn_gray, at size 16.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import com.zenbevio.secure.display.ResourceHelper;

public class GrayButton extends Button {
    public GrayButton(Context context) {
        super(context);
        // Width 0 with weight 1 makes sibling buttons like this split the bar evenly (two in a
        // 1000-pixel bar get 500 each), and the MATCH_PARENT height fills the bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.parseColor(ColorValues.colorDialogBtnBg));
        setGravity(Gravity.CENTER);
        setTextColor(ResourceHelper.getColorFromConfig(context, "ll_dialog_btn_gray"));
        setTextSize(16);
    }
}

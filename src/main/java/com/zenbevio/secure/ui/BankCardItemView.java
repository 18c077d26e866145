/*
 * Builds one 64-high list row for a bank card: a name label that stretches to fill the row, a red
 * tip label and a select icon on the right. Each child gets an id from CodeValues, so code holding
 * the row can reach it with findViewById. The only text set here is the fixed tip, so the name
 * starts empty.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenbevio.secure.display.ResourceHelper;

public class BankCardItemView extends LinearLayout {
    public BankCardItemView(Context context) {
        super(context);
        // AbsListView.LayoutParams is the type a ListView or other AbsListView uses for its rows;
        // the height comes from ResourceHelper.dpToPx with 64.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                ResourceHelper.dpToPx(context, 64)));
        setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300106));
        setOrientation(LinearLayout.HORIZONTAL);
        {
            TextView nameText = new TextView(context);
            // Width 0 with weight 1 gives the name all the width left after the tip and the icon
            // measure themselves, so a long name stays on one line inside that space instead of
            // pushing them off the row.
            LayoutParams nameParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            nameParams.gravity = Gravity.CENTER_VERTICAL;
            nameParams.weight = 1;
            nameParams.setMargins(ResourceHelper.dpToPx(context, 16),0, 0,0);
            nameText.setLayoutParams(nameParams);
            nameText.setGravity(Gravity.CENTER_VERTICAL);
            nameText.setSingleLine(true);
            nameText.setTextColor(Color.parseColor("#333333"));
            // TextView.setTextSize(float) reads the value in scaled pixels, so 18 follows the
            // user's font size setting.
            nameText.setTextSize(18);
            nameText.setId(CodeValues.bankCardNameId);
            addView(nameText);

            TextView tipText = new TextView(context);
            LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tipParams.gravity = Gravity.CENTER_VERTICAL;
            tipParams.setMargins(0, 0, ResourceHelper.dpToPx(context, 8), 0);
            tipText.setLayoutParams(tipParams);
            tipText.setSingleLine(true);
            // Opaque red in ARGB form.
            tipText.setTextColor(Color.parseColor("#FFFF0000"));
            tipText.setTextSize(14);
            tipText.setText(StringValues.bankCardTip);
            tipText.setId(CodeValues.bankCardTipId);
            addView(tipText);

            // Added last, so it sits at the right end; its 16 right margin mirrors the name's 16
            // left margin.
            ImageView icon = new ImageView(context);
            LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iconParams.gravity = Gravity.CENTER_VERTICAL;
            iconParams.setMargins(0, 0, ResourceHelper.dpToPx(context, 16), 0);
            icon.setLayoutParams(iconParams);
            icon.setImageDrawable(ResourceHelper.loadDrawableAsset(context, "ll_icon_bankcard_select"));
            icon.setId(CodeValues.bankCardSelectId);
            addView(icon);
        }
    }
}

package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenbevio.secure.display.ResourceHelper;

/**
 * One bank-card row, left to right: the card name, a red tip text, and a select icon at the right
 * edge.
 */
public class BankCardItemView extends LinearLayout {
    public BankCardItemView(Context context) {
        super(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                ResourceHelper.dpToPx(context, 64));
        setLayoutParams(layoutParams);
        setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300106));
        setOrientation(LinearLayout.HORIZONTAL);
        {
            //text1
            TextView text1 = new TextView(context);
            // Width 0 with weight 1 lets the name take all the width the tip and icon leave. A
            // long name is cut by setSingleLine rather than pushing the icon out of the row.
            LayoutParams text1Params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            text1Params.gravity = Gravity.CENTER_VERTICAL;
            text1Params.weight = 1;
            text1Params.setMargins(ResourceHelper.dpToPx(context, 16),0, 0,0);
            text1.setLayoutParams(text1Params);
            text1.setGravity(Gravity.CENTER_VERTICAL);
            text1.setSingleLine(true);
            text1.setTextColor(Color.parseColor("#333333"));
            text1.setTextSize(18);
            text1.setId(CodeValues.bankCardNameId);
            addView(text1);

            //text2
            TextView text2 = new TextView(context);
            LayoutParams text2Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            text2Params.gravity = Gravity.CENTER_VERTICAL;
            text2Params.setMargins(0, 0, ResourceHelper.dpToPx(context, 8), 0);
            text2.setLayoutParams(text2Params);
            text2.setSingleLine(true);
            text2.setTextColor(Color.parseColor("#FFFF0000"));
            text2.setTextSize(14);
            // The tip text is fixed when the row is built. The name starts empty.
            text2.setText(StringValues.bankCardTip);
            text2.setId(CodeValues.bankCardTipId);
            addView(text2);

            //image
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

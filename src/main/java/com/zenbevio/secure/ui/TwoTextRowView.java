/*
 * Builds a 42-high list row of two single-line labels: a left title that stretches, and a red
 * right label sized to its text. The labels are found by rowLeftTextId and rowRightTextId.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenbevio.secure.display.ResourceHelper;

public class TwoTextRowView extends LinearLayout {
    public TwoTextRowView(Context context) {
        super(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                ResourceHelper.dpToPx(context, 42));
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.HORIZONTAL);

        //Left small title
        TextView left = new TextView(context);
        // Width 0 with weight 1 gives the left label whatever the right label leaves. For example,
        // in a 1000-pixel row with a 200-pixel right label and its 18 right margin, the left label
        // gets the rest minus its own 34 and 18 margins, and it ends text that is too long with an
        // ellipsis.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        leftParams.weight = 1;
        leftParams.setMargins(ResourceHelper.dpToPx(context, 34), 0, ResourceHelper.dpToPx(context, 18), 0);
        left.setLayoutParams(leftParams);
        left.setEllipsize(TextUtils.TruncateAt.END);
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setSingleLine();
        // Five of the six colours passed are the same config blue and the last is #999999, so
        // #999999 is the only colour in the list that differs from the blue.
        left.setTextColor(
                ResourceHelper.createButtonColorList(ResourceHelper.getColorFromConfig(context, "ll_stand_blue_color"),
                ResourceHelper.getColorFromConfig(context, "ll_stand_blue_color"),
                ResourceHelper.getColorFromConfig(context, "ll_stand_blue_color"),
                ResourceHelper.getColorFromConfig(context, "ll_stand_blue_color"),
                ResourceHelper.getColorFromConfig(context, "ll_stand_blue_color"),
                Color.parseColor("#999999")));
        left.setTextSize(16);
        left.setId(CodeValues.rowLeftTextId);

        TextView right = new TextView(context);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.setMargins(0, 0, ResourceHelper.dpToPx(context, 18), 0);
        right.setLayoutParams(rightParams);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setSingleLine();
        right.setTextColor(Color.parseColor("#ff0000"));
        right.setTextSize(14);
        right.setId(CodeValues.rowRightTextId);

        // Added first, so the left label comes before the right one.
        addView(left);
        addView(right);
    }
}

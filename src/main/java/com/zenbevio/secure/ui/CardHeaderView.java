/*
 * Makes a single text view styled as a list section header: 51 high, with a light gray #f0f0f0
 * background, dark #333333 text at 18 and an 8 left padding, tagged with cardHeaderTextId for
 * lookup.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;
import com.zenbevio.secure.display.ResourceHelper;

public class CardHeaderView extends TextView {
    public CardHeaderView(Context context) {
        super(context);
        // AbsListView.LayoutParams makes it fit as a row in a ListView or similar.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                ResourceHelper.dpToPx(context, 51));
        setLayoutParams(layoutParams);
        setTextSize(18);
        setBackgroundColor(Color.parseColor("#f0f0f0"));
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(ResourceHelper.dpToPx(context, 8), 0, 0, 0);
        setTextColor(Color.parseColor("#333333"));
        setId(CodeValues.cardHeaderTextId);
    }
}

/*
 * Builds a full-screen page with a TitleBarView on top and a list below it, on a background colour
 * from the config key ll_bg_activity.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.zenbevio.secure.display.ResourceHelper;

public class ListPageLayout extends LinearLayout {
    public ListPageLayout(Context context) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ResourceHelper.getColorFromConfig(context, "ll_bg_activity"));

        View topView = new TitleBarView(context);
        addView(topView);

        {
            ListView listView = new ListView(context);
            // Here the list is a direct child of a LinearLayout, so it takes LinearLayout params;
            // its wrap-content height places it under the title bar.
            listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            listView.setCacheColorHint(0);
            listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
            listView.setDivider(new ColorDrawable(Color.parseColor("#d7d7d7")));
            listView.setDividerHeight(1);
            listView.setFadingEdgeLength(0);
            // The list in BottomDialogView uses this same id.
            listView.setId(CodeValues.listViewId);
            addView(listView);
        }


    }
}

/*
 * Builds a full-screen overlay with a translucent dark backdrop and a dialog panel anchored to the
 * bottom, which holds a title bar and a fixed-height list. The backdrop is this FrameLayout itself
 * and the panel is its one child. Ids from CodeValues on the panel, title bar, title and list let
 * outside code find and fill them.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zenbevio.secure.display.ResourceHelper;

public class BottomDialogView extends FrameLayout {
    public BottomDialogView(Context context) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        // #78000000 is black with alpha 0x78 (120 of 255, about 47%), so the content behind shows
        // through dimmed.
        setBackgroundColor(Color.parseColor("#78000000"));

        {
            //Dialog view
            LinearLayout dialogView = new LinearLayout(context);
            LayoutParams dialogViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Gravity BOTTOM inside the FrameLayout holds the wrap-content panel against the lower
            // edge, and the rest of the screen shows the backdrop.
            dialogViewParams.gravity = Gravity.BOTTOM;
            dialogView.setLayoutParams(dialogViewParams);
            dialogView.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300107));
            dialogView.setOrientation(LinearLayout.VERTICAL);
            dialogView.setId(CodeValues.dialogContentId);
            //Dialog title
            dialogView.addView(buildDialogTitle(context));

            //List of dialog
            ListView listView = new ListView(context);
            // The list gets a fixed height from dpToPx with 170 rather than wrap content, so the
            // panel keeps the same height whatever the number of rows, and longer lists scroll.
            listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ResourceHelper
                    .dpToPx(context, 170)));
            // A transparent cache hint and a zero fading edge keep the list from painting over the
            // panel background while it scrolls.
            listView.setCacheColorHint(0);
            listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
            listView.setDivider(new ColorDrawable(Color.parseColor("#d7d7d7")));
            listView.setDividerHeight(1);
            listView.setFadingEdgeLength(0);
            listView.setId(CodeValues.listViewId);
            dialogView.addView(listView);
            addView(dialogView);
        }
    }

    /**
     * Build dialog title
     *
     * @param context Shall not be null.
     * @return View
     */
    private View buildDialogTitle(Context context) {
        RelativeLayout titleBar = new RelativeLayout(context);
        // The title bar is 42 high and vertically centres its children.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ResourceHelper.dpToPx(context, 42));
        titleBar.setLayoutParams(layoutParams);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setId(CodeValues.dialogTitleBarId);

        TextView title = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The title wraps its width and CENTER_IN_PARENT centres it in the bar; the 10 margins on
        // each side keep it off the bar's edges.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.setMargins(ResourceHelper.dpToPx(context, 10), 0, ResourceHelper.dpToPx(context, 10), 0);
        title.setLayoutParams(titleParams);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        title.setText(StringValues.bottomDialogTitle);
        title.setTextColor(ResourceHelper.getColorFromConfig(context, "ll_dialog_title_text_color"));
        title.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.dialogAltId));
        title.setId(CodeValues.dialogTitleTextId);

        View divider = new View(context);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        divider.setLayoutParams(dividerParams);
        // The divider colour matches the list divider, #d7d7d7.
        divider.setBackgroundColor(Color.parseColor("#d7d7d7"));

        titleBar.addView(title);
        titleBar.addView(divider);
        return titleBar;
    }
}

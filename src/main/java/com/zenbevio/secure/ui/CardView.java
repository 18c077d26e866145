/*
 * Builds a card-style dialog box: a fixed-width vertical panel holding a title row and a footer,
 * where the footer stacks an empty body frame, a divider and a button bar. Nothing is filled in
 * here; the title text, the right icon, the body frame and the button bar are reached through
 * their CodeValues ids, and the icon and the button bar start hidden. buildBody calls
 * buildTitleRow and then buildFooter, and the order of those calls fixes the order from top to
 * bottom.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zenbevio.secure.display.ResourceHelper;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        //加载布局
        addView(buildBody(context));
    }

    /**
     * Build card body
     * @param context Shall not be null.
     * @return View
     */
    private View buildBody(Context context){
        LinearLayout dialogView = new LinearLayout(context);
        // The width and the top and bottom margins come from ResourceHelper.getDpDimen with
        // IdValues entries. With no gravity set inside this FrameLayout, the panel sits at the
        // top-left, and the margins set the space above and below it.
        LayoutParams dialogViewParams = new LayoutParams(ResourceHelper.getDpDimen(context, IdValues.dialogId), LayoutParams.WRAP_CONTENT);
        dialogViewParams.setMargins(0,ResourceHelper.getDpDimen(context, IdValues.bankTextAltId),0,ResourceHelper.getDpDimen(context, IdValues.bankTextSecondId));
        dialogView.setLayoutParams(dialogViewParams);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        dialogView.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300107));

        // Not clickable, so the panel does not consume touches that land on it outside its
        // children.
        dialogView.setClickable(false);

        dialogView.setOrientation(LinearLayout.VERTICAL);
        dialogView.addView(buildTitleRow(context));
        dialogView.addView(buildFooter(context));
        return dialogView;
    }

    /**
     * Build title bar of dialog
     *
     * @param context Shall not be null.
     * @return View
     */
    private View buildTitleRow(Context context) {
        RelativeLayout titleBar = new RelativeLayout(context);
        // The title row height comes from getDpDimen with IdValues.buttonId, and the 12 bottom
        // margin separates the row from the footer.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.getDpDimen(context, IdValues.buttonId));
        layoutParams.setMargins(0,0,0,ResourceHelper.dpToPx(context,12));

        titleBar.setLayoutParams(layoutParams);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setId(CodeValues.dialogTitleBarId);

        TextView title = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The title is centred on the whole bar and is not placed relative to the right icon, so
        // it stays centred whether or not the icon is shown.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.setMargins(ResourceHelper.dpToPx(context, 10), 0, ResourceHelper.dpToPx(context, 10), 0);
        title.setLayoutParams(titleParams);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        title.setTextColor(ResourceHelper.getColorFromConfig(context, "ll_dialog_title_text_color"));
        title.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.dialogAltId));
        title.setId(CodeValues.dialogTitleTextId);

        //Right Image
        ImageView rightImg = new ImageView(context);
        RelativeLayout.LayoutParams rightImgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The icon is pinned to the right edge, vertically centred and 8 in from the edge. No
        // image is set and it starts GONE, so it takes no space unless an image is given and the
        // view is made visible.
        rightImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightImgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightImgParams.setMargins(0,0,ResourceHelper.dpToPx(context,8),0);
        rightImg.setLayoutParams(rightImgParams);
        rightImg.setVisibility(View.GONE);
        rightImg.setId(CodeValues.dialogTitleIconId);


        View divider = new View(context);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        // A 1-pixel divider pinned to the bar's bottom edge; it is added last, so it draws over
        // the title and the icon.
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        divider.setBackgroundColor(Color.parseColor("#d7d7d7"));
        divider.setLayoutParams(dividerParams);


        titleBar.addView(title);
        titleBar.addView(rightImg);
        titleBar.addView(divider);
        return titleBar;
    }

    /**
     * Build footer layout
     * @param context Shall not be null.
     * @return View
     */
    private View buildFooter(Context context){
        LinearLayout footer = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(layoutParams);
        footer.setOrientation(LinearLayout.VERTICAL);

        //FrameLayout
        {
            // The body frame is empty and has a minimum height from dpToPx with 60, so the footer
            // keeps that room even before content is put in through dialogBodyId.
            FrameLayout upperLayout = new FrameLayout(context);
            LinearLayout.LayoutParams upperLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            upperLayout.setLayoutParams(upperLayoutParams);
            upperLayout.setMinimumHeight(ResourceHelper.dpToPx(context, 60));
            upperLayout.setPadding(0, 0, 0,0);
            upperLayout.setId(CodeValues.dialogBodyId);

            View divider = new View(context);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
            divider.setLayoutParams(dividerParams);
            divider.setBackgroundColor(Color.parseColor("#d7d7d7"));

            //Buttons
            LinearLayout buttons = new LinearLayout(context);
            // The button bar is 50 high and horizontal, so weighted children such as GrayButton
            // share its width.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceHelper.dpToPx(context, 50));
            buttons.setLayoutParams(buttonParams);
            buttons.setGravity(Gravity.CENTER_VERTICAL);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // GONE removes the bar from layout entirely, so a card without buttons ends at the
            // divider.
            buttons.setVisibility(View.GONE);
            buttons.setId(CodeValues.dialogButtonBarId);

            // The order of adding sets the stack: body frame, then divider, then buttons.
            footer.addView(upperLayout);
            footer.addView(divider);
            footer.addView(buttons);
        }

        return footer;
    }
}

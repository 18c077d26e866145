/*
 * Builds a vertical panel for choosing a bank, adding from top to bottom a title bar, a strip of
 * two tab-style radio buttons and a list. Each built child carries an id from CodeValues, so code
 * using the panel can find the list, the radio group and each tab to fill them and react to them.
 * The two private builders only create views, share no state and are called only from the
 * constructor, in the order that sets the stacking.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zenbevio.secure.display.ResourceHelper;

public class BankSelectLayout extends LinearLayout {
    public BankSelectLayout(Context context) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);

        //title bar
        addView(buildTitleBar(context));

        //bank radio group

        addView(buildBankRadioGroup(context));

        {
            ListView listView = new ListView(context);
            listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView
                    .LayoutParams
                    .WRAP_CONTENT));
            // A cache colour hint of 0 (transparent) keeps the list from painting a solid colour
            // behind its rows while scrolling, and a fading edge length of 0 removes the edge
            // shading.
            listView.setCacheColorHint(0);
            // CHOICE_MODE_NONE means the list itself marks no row as checked.
            listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
            listView.setDivider(new ColorDrawable(Color.parseColor("#d7d7d7")));
            // The 1 is a pixel height, so the #d7d7d7 divider stays a hairline at every screen
            // density.
            listView.setDividerHeight(1);
            listView.setFadingEdgeLength(0);
            listView.setId(CodeValues.bankListViewId);
            addView(listView);
        }
    }


    /**
     * The title bar is a RelativeLayout whose height is ResourceHelper.getDpDimen for
     * IdValues.buttonId, holding a centred title and a 1-pixel divider pinned to its bottom edge.
     */
    private View buildTitleBar(Context context) {
        RelativeLayout titleBar = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceHelper.getDpDimen(
                        context, IdValues.buttonId));
        titleBar.setLayoutParams(layoutParams);
        titleBar.setBackgroundColor(ResourceHelper.getColorFromConfig(context, "ll_bankselect_title_bg"));
        titleBar.setGravity(Gravity.CENTER_VERTICAL);

        TextView title = new TextView(context);
        // The title fills the bar and centres its text, with 10 margins on each side so a long
        // single-line title keeps clear of the bar's edges.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        titleParams.setMargins(ResourceHelper.dpToPx(context, 10), 0, ResourceHelper.dpToPx(context, 10), 0);
        title.setLayoutParams(titleParams);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        title.setTextColor(ResourceHelper.getColorFromConfig(context, "ll_dialog_title_text_color"));
        title.setTextSize(ResourceHelper.getDimenByIndex(context, IdValues.dialogAltId));
        title.setText(StringValues.bankSelectTitle);
        // The title in BottomDialogView and the one in CardView use this same id.
        title.setId(CodeValues.dialogTitleTextId);
        View divider = new View(context);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        // ALIGN_PARENT_BOTTOM pins the divider to the bar's lower edge; it is added after the
        // title, so it draws on top where they overlap.
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(ResourceHelper.getColorFromConfig(context,
                "ll_bankselect_title_divider"));
        titleBar.addView(title);
        titleBar.addView(divider);
        return titleBar;
    }

    /**
     * Builds the 46-high horizontal tab strip of two RadioButtons; because both sit in one
     * RadioGroup, checking one tab unchecks the other.
     */
    private View buildBankRadioGroup(Context context) {
        RadioGroup radioGroup = new RadioGroup(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResourceHelper.dpToPx(context, 46));
        radioGroup.setLayoutParams(layoutParams);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        radioGroup.setId(CodeValues.bankRadioGroupId);
        {
            RadioButton supportBankRadio = new RadioButton(context);
            RadioGroup.LayoutParams supportBankRadioParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams
                    .MATCH_PARENT, ResourceHelper.dpToPx
                    (context, 46));
            // Both tabs have MATCH_PARENT width and weight 1, so each gets half the strip: in a
            // 1080-pixel strip each asks for 1080, the 1080 overflow is taken back equally (540
            // each), leaving 540 per tab.
            supportBankRadioParams.weight = 1;
            supportBankRadio.setLayoutParams(supportBankRadioParams);
            supportBankRadio.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300108));
            // The support tab starts checked, and a RadioGroup takes a checked button as its
            // selection when the button is added, so the strip opens on this tab.
            supportBankRadio.setChecked(true);
            // A transparent ColorDrawable replaces the radio circle, so the tab shows only its
            // text over the background from getDrawableById.
            supportBankRadio.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            supportBankRadio.setGravity(Gravity.CENTER);
            supportBankRadio.setText(StringValues.supportBankTab);
            // The colour list is built from the select and normal config colours, so the label
            // colour can change with the checked state.
            supportBankRadio.setTextColor(ResourceHelper.createCheckedColorList(
                    ResourceHelper.getColorFromConfig(context, "ll_bankselect_text_select"),
                    ResourceHelper.getColorFromConfig(context, "ll_bankselect_text_normal")
            ));
            supportBankRadio.setTextSize(18);
            supportBankRadio.setId(CodeValues.supportBankTabId);

            // Set up the same way as the support tab, except that it starts unchecked.
            RadioButton holidayInfoRadio = new RadioButton(context);
            RadioGroup.LayoutParams holidayInfoRadioParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams
                    .MATCH_PARENT, ResourceHelper.dpToPx
                    (context, 46));
            holidayInfoRadioParams.weight = 1;
            holidayInfoRadio.setLayoutParams(holidayInfoRadioParams);
            holidayInfoRadio.setBackgroundDrawable(ResourceHelper.getDrawableById(context, 300108));
            holidayInfoRadio.setChecked(false);
            holidayInfoRadio.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            holidayInfoRadio.setGravity(Gravity.CENTER);
            holidayInfoRadio.setText(StringValues.holidayInfoTab);
            holidayInfoRadio.setTextColor(ResourceHelper.createCheckedColorList(
                    ResourceHelper.getColorFromConfig(context, "ll_bankselect_text_select"),
                    ResourceHelper.getColorFromConfig(context, "ll_bankselect_text_normal")
            ));
            holidayInfoRadio.setTextSize(18);
            holidayInfoRadio.setId(CodeValues.holidayInfoTabId);

            // The order of adding sets the order from left to right: support tab, then holiday
            // tab.
            radioGroup.addView(supportBankRadio);
            radioGroup.addView(holidayInfoRadio);
        }
        return radioGroup;
    }
}

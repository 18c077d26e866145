/*
 * Builds the top part of InputFormView on its own: a one-line info prompt over a row of link text
 * and an icon, with no input row and no static prompt. It uses the same INFO_PROMPT_ID,
 * LINK_ROW_ID and LINK_TEXT_ID, so code that fills those views by id works against either layout.
 * Unlike InputFormView it sets no background color, and its column ends with an 18dp bottom
 * padding.
 */
package com.zenbevio.secure.ui;

import static com.zenbevio.secure.ui.ResourceValues.DimenValues.BUTTON_ALT_ID;
import static com.zenbevio.secure.ui.ResourceValues.DimenValues.DIVIDER_ID;
import static com.zenbevio.secure.ui.ResourceValues.DimenValues.EDITTEXT_ALT_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.INFO_PROMPT_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.LINK_ROW_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.LINK_TEXT_ID;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;

/**
 * A FrameLayout around one column, spanning the parent's width and only as tall as its content.
 */
public class TitleLinkView extends FrameLayout {

    public TitleLinkView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        addView(buildContentView(context));
    }

    private View buildContentView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // DIVIDER_ID on left and right insets both rows equally. The 18dp bottom padding leaves
        // space under the link row, since nothing follows it.
        linearLayout.setPadding(ResourceHelper.getDimensionPx(context, DIVIDER_ID), 0, ResourceHelper.getDimensionPx(context, DIVIDER_ID),
                ResourceHelper.dipToPx(context, 18.0F));

        TextView infoPrompt = new TextView(context);
        LinearLayout.LayoutParams promptLayout = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        promptLayout.setMargins(0, ResourceHelper.dipToPx(context, 18.0F), 0, 0);
        infoPrompt.setLayoutParams(promptLayout);
        // With setSingleLine, long prompt text ends in an ellipsis instead of wrapping onto a
        // second line.
        infoPrompt.setEllipsize(TextUtils.TruncateAt.END);
        infoPrompt.setSingleLine();
        infoPrompt.setTextColor(Color.parseColor("#333333"));
        infoPrompt.setTextSize(14);
        infoPrompt.setId(INFO_PROMPT_ID);
        linearLayout.addView(infoPrompt);

        linearLayout.addView(buildLinkRow(context));
        return linearLayout;
    }

    private View buildLinkRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        // Row height comes from BUTTON_ALT_ID and the top margin from EDITTEXT_ALT_ID. The row
        // uses the same 300102 background that the input fields in the other layouts use.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ResourceHelper.getDimensionPx(context, BUTTON_ALT_ID));
        params.setMargins(0, ResourceHelper.getDimensionPx(context, EDITTEXT_ALT_ID), 0, 0);
        row.setLayoutParams(params);
        row.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setId(LINK_ROW_ID);

        TextView linkText = new TextView(context);
        // A width of 0 with weight 1 gives the text all the width left after the wrap-content icon
        // is measured, so the icon keeps its place at the right end.
        params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1.0F;
        // Here and on the image it centres both inside the BUTTON_ALT_ID-high row.
        params.gravity = Gravity.CENTER_VERTICAL;
        linkText.setLayoutParams(params);
        linkText.setBackgroundDrawable(null);
        linkText.setPadding(ResourceHelper.dipToPx(context, 8.0F), 0, 0, 0);
        linkText.setTextColor(ResourceHelper.getColor(context,
                "ll_stand_blue_color"));
        linkText.setTextSize(16.0F);
        linkText.setId(LINK_TEXT_ID);

        ImageView icon = new ImageView(context);
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                ResourceHelper.dipToPx(context, 20.0F));
        params.gravity = Gravity.CENTER_VERTICAL;
        icon.setLayoutParams(params);
        // The 8dp right padding keeps the icon off the row's right edge, mirroring the text's 8dp
        // left padding.
        icon.setPadding(0, 0, ResourceHelper.dipToPx(context, 8.0F), 0);
        icon.setImageDrawable(ResourceHelper.getDrawable(context, 300105));

        row.addView(linkText);
        row.addView(icon);
        return row;
    }

}

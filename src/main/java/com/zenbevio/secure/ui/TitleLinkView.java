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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;

/**
 * Header block with a single-line prompt and a tappable-looking link row. It carries the same ids
 * and layout as the top of InputFormView.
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
        // This LayoutParams is FrameLayout.LayoutParams, which fits because this FrameLayout is
        // the parent. The children below name LinearLayout.LayoutParams explicitly, since their
        // parent is the LinearLayout.
        linearLayout.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(1);
        // The bottom padding of 18dp keeps space under the link row, because nothing else follows
        // it in this view.
        linearLayout.setPadding(ResourceHelper.getDimensionPx(context, DIVIDER_ID), 0, ResourceHelper.getDimensionPx(context, DIVIDER_ID),
                ResourceHelper.dipToPx(context, 18.0F));

        TextView classNameText = new TextView(context);
        LinearLayout.LayoutParams classNameLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        classNameLayoutParams.setMargins(0, ResourceHelper.dipToPx(context, 18.0F), 0, 0);
        classNameText.setLayoutParams(classNameLayoutParams);
        // A prompt that is too long is cut to one line ending in an ellipsis, never wrapped.
        classNameText.setEllipsize(TextUtils.TruncateAt.END);
        classNameText.setSingleLine();
        classNameText.setTextColor(Color.parseColor("#333333"));
        classNameText.setTextSize(14);
        classNameText.setId(INFO_PROMPT_ID);
        linearLayout.addView(classNameText);

        linearLayout.addView(buildLinkRow(context));
        return linearLayout;
    }

    /**
     * Builds the link row: blue text that stretches, with a fixed 20dp-high image pinned at its
     * right edge.
     */
    private View buildLinkRow(Context context) {
        LinearLayout localLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ResourceHelper.getDimensionPx(context, BUTTON_ALT_ID));
        localLayoutParams.setMargins(0, ResourceHelper.getDimensionPx(context, EDITTEXT_ALT_ID), 0, 0);
        localLinearLayout.setLayoutParams(localLayoutParams);
        localLinearLayout.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        localLinearLayout.setOrientation(0);
        localLinearLayout.setId(LINK_ROW_ID);

        TextView localTextView = new TextView(context);
        // Zero width with weight 1 lets the text take every pixel the image does not use.
        localLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        localLayoutParams.weight = 1.0F;
        // 16 is Gravity.CENTER_VERTICAL. Here and on the image it centres both inside the
        // BUTTON_ALT_ID-high row.
        localLayoutParams.gravity = 16;
        localTextView.setLayoutParams(localLayoutParams);
        localTextView.setBackgroundDrawable(null);
        localTextView.setPadding(ResourceHelper.dipToPx(context, 8.0F), 0, 0, 0);
        localTextView.setTextColor(ResourceHelper.getColor(context,
                "ll_stand_blue_color"));
        localTextView.setTextSize(16.0F);
        localTextView.setId(LINK_TEXT_ID);

        ImageView localImageView = new ImageView(context);
        localLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                ResourceHelper.dipToPx(context, 20.0F));
        localLayoutParams.gravity = 16;
        localImageView.setLayoutParams(localLayoutParams);
        localImageView.setPadding(0, 0, ResourceHelper.dipToPx(context, 8.0F), 0);
        localImageView.setImageDrawable(ResourceHelper.getDrawable(context, 300105));

        localLinearLayout.addView(localTextView);
        localLinearLayout.addView(localImageView);
        return localLinearLayout;
    }

}

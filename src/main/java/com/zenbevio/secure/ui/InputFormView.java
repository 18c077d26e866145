/*
 * Builds a white form panel in code: a one-line info prompt, a row of link text with an icon, a
 * row pairing a StyledEditText with a send button, and a static prompt below. The constructor
 * wraps one vertical column made by buildContentView, which calls buildLinkRow and buildInputRow.
 * The order of its addView calls fixes the top-to-bottom order on screen. No text is set on the
 * prompts or link text and no listeners are attached here, so the ids from ResourceValues.IdValues
 * are the way to reach those children with findViewById.
 */
package com.zenbevio.secure.ui;

import static com.zenbevio.secure.ui.ResourceValues.DimenValues.BUTTON_ALT_ID;
import static com.zenbevio.secure.ui.ResourceValues.DimenValues.DIVIDER_ID;
import static com.zenbevio.secure.ui.ResourceValues.DimenValues.EDITTEXT_ALT_ID;
import static com.zenbevio.secure.ui.ResourceValues.DimenValues.TITLE_VIEW_ALT_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.INFO_PROMPT_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.LINK_ROW_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.LINK_TEXT_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.SMS_BUTTON_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.SMS_INPUT_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.STATIC_PROMPT_ID;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;
import com.zenbevio.secure.ui.ResourceValues.StringValues;

/**
 * A FrameLayout with a single child, so all it adds around the column is the white background and
 * the full-width, content-high sizing.
 */
public class InputFormView extends FrameLayout {

    public InputFormView(Context context) {
        super(context);
        // FILL_PARENT width with WRAP_CONTENT height: the panel spans its parent's width and is
        // only as tall as the column inside it.
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);

        addView(buildContentView(context));

    }

    private View buildContentView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The DIVIDER_ID dimension pads both sides, so every row is inset by the same amount.
        // Vertical padding is zero, which leaves the vertical spacing to the children's own
        // margins and padding.
        linearLayout.setPadding(ResourceHelper.getDimensionPx(context, DIVIDER_ID), 0, ResourceHelper.getDimensionPx(context, DIVIDER_ID), 0);

        TextView infoPrompt = new TextView(context);
        LinearLayout.LayoutParams promptLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        promptLayout.setMargins(0, ResourceHelper.dipToPx(context, 18.0F), 0, 0);
        infoPrompt.setLayoutParams(promptLayout);
        // Together with setSingleLine, text wider than the prompt is cut with a trailing ellipsis
        // instead of wrapping and pushing the rows below further down.
        infoPrompt.setEllipsize(TextUtils.TruncateAt.END);
        infoPrompt.setSingleLine();
        infoPrompt.setTextColor(Color.parseColor("#333333"));
        infoPrompt.setTextSize(14);
        infoPrompt.setId(INFO_PROMPT_ID);

        TextView staticPrompt = new TextView(context);
        staticPrompt.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        // Padding rather than margin puts the 8dp above and 18dp below inside the prompt's own
        // bounds, spacing it from the input row and the panel's bottom edge.
        staticPrompt.setPadding(0, ResourceHelper.dipToPx(context, 8.0F), 0, ResourceHelper.dipToPx(context, 18.0F));
        staticPrompt.setTextColor(Color.parseColor("#333333"));
        staticPrompt.setTextSize(14);
        staticPrompt.setId(STATIC_PROMPT_ID);

        linearLayout.addView(infoPrompt);
        linearLayout.addView(buildLinkRow(context));
        linearLayout.addView(buildInputRow(context));
        linearLayout.addView(staticPrompt);

        return linearLayout;
    }

    private View buildLinkRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ResourceHelper.getDimensionPx(context, BUTTON_ALT_ID));
        params.setMargins(0, ResourceHelper.getDimensionPx(context, EDITTEXT_ALT_ID), 0, 0);
        row.setLayoutParams(params);
        row.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setId(LINK_ROW_ID);

        TextView linkText = new TextView(context);
        // A width of 0 with weight 1 gives the text all the width the wrap-content icon does not
        // use. The row measures the icon first and hands the rest to the text.
        params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1.0F;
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
        icon.setPadding(0, 0, ResourceHelper.dipToPx(context, 8.0F), 0);
        icon.setImageDrawable(ResourceHelper.getDrawable(context, 300105));

        row.addView(linkText);
        row.addView(icon);
        return row;
    }

    // input
    private View buildInputRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ResourceHelper.getDimensionPx(context,
                BUTTON_ALT_ID));
        params.setMargins(0, ResourceHelper.getDimensionPx(context, EDITTEXT_ALT_ID), 0, 0);
        row.setLayoutParams(params);
        // A row that is focusable in touch mode can take focus itself, ahead of the StyledEditText
        // inside it under the default descendant focusability.
        row.setFocusable(true);
        row.setFocusableInTouchMode(true);
        row.setOrientation(LinearLayout.HORIZONTAL);

        StyledEditText input = new StyledEditText(context);
        // The field's height repeats the row's BUTTON_ALT_ID height, so field and button fill the
        // row exactly. Weight 1 on a zero width gives the field whatever the fixed 88dp button
        // leaves.
        params = new LinearLayout.LayoutParams(0, ResourceHelper.getDimensionPx(context, BUTTON_ALT_ID));
        params.weight = 1.0F;
        input.setLayoutParams(params);
        input.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        input.setHint(StringValues.smsInputHint);
        input.setSingleLine();
        input.setId(SMS_INPUT_ID);

        Button sendButton = new Button(context);
        sendButton.setLayoutParams(new LinearLayout.LayoutParams(
                ResourceHelper.dipToPx(context, 88.0F),
                ResourceHelper.getDimensionPx(context, BUTTON_ALT_ID)));
        sendButton.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        // This send button starts enabled, unlike the one built in SmsCodeView.
        sendButton.setEnabled(true);
        sendButton.setText(StringValues.smsButtonText);
        sendButton.setTextColor(ResourceHelper.getButtonTextColor(context));
        // The size from getDimenByIndex goes to setTextSize(float), which reads the number as sp.
        sendButton.setTextSize(ResourceHelper.getDimenByIndex(context, TITLE_VIEW_ALT_ID));
        sendButton.setId(SMS_BUTTON_ID);
        // Zero padding leaves the label the full 88dp by BUTTON_ALT_ID area of the button.
        sendButton.setPadding(0, 0, 0, 0);

        row.addView(input);
        row.addView(sendButton);

        return row;
    }

}

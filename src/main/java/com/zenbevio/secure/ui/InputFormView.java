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
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;
import com.zenbevio.secure.ui.ResourceValues.StringValues;

/**
 * White form block. From top to bottom: the prompt, the link row, the SMS input row, then a static
 * prompt. It shares ids with TitleLinkView and SmsCodeView.
 */
public class InputFormView extends FrameLayout {

    public InputFormView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);

        addView(buildContentView(context));

    }

    private View buildContentView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(1);
        // Only side padding is set. The vertical spacing comes from each child's margins and
        // padding.
        linearLayout.setPadding(ResourceHelper.getDimensionPx(context, DIVIDER_ID), 0, ResourceHelper.getDimensionPx(context, DIVIDER_ID), 0);

        TextView infoPrompt = new TextView(context);
        LinearLayout.LayoutParams promptLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        promptLayout.setMargins(0, ResourceHelper.dipToPx(context, 18.0F), 0, 0);
        infoPrompt.setLayoutParams(promptLayout);
        infoPrompt.setEllipsize(TextUtils.TruncateAt.END);
        infoPrompt.setSingleLine();
        infoPrompt.setTextColor(Color.parseColor("#333333"));
        infoPrompt.setTextSize(14);
        infoPrompt.setId(INFO_PROMPT_ID);

        // It is created here but added last, so it ends up below the input row. The 18dp bottom
        // padding is the block's bottom spacing.
        TextView staticPrompt = new TextView(context);
        staticPrompt.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        staticPrompt.setPadding(0, ResourceHelper.dipToPx(context, 8.0F), 0, ResourceHelper.dipToPx(context, 18.0F));
        staticPrompt.setTextColor(Color.parseColor("#333333"));
        staticPrompt.setTextSize(14);
        staticPrompt.setId(STATIC_PROMPT_ID);

        // The order of these addView calls is the on-screen order. The order the views were built
        // in does not affect it.
        linearLayout.addView(infoPrompt);
        linearLayout.addView(buildLinkRow(context));
        linearLayout.addView(buildInputRow(context));
        linearLayout.addView(staticPrompt);

        return linearLayout;
    }

    /**
     * Identical to the link row in TitleLinkView, including ids, drawables and sizes, so a change
     * to one usually needs the same change in the other.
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
        localLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        localLayoutParams.weight = 1.0F;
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

    // input
    private View buildInputRow(Context context) {
        LinearLayout localLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, ResourceHelper.getDimensionPx(context,
                BUTTON_ALT_ID));
        localLayoutParams.setMargins(0, ResourceHelper.getDimensionPx(context, EDITTEXT_ALT_ID), 0, 0);
        localLinearLayout.setLayoutParams(localLayoutParams);
        // Making the row focusable in touch mode lets the container hold focus itself. Initial
        // focus can then land here instead of on the edit text that follows.
        localLinearLayout.setFocusable(true);
        localLinearLayout.setFocusableInTouchMode(true);
        localLinearLayout.setOrientation(0);

        // Unlike the input in SmsCodeView, this one has no number input type and no length limit.
        StyledEditText localEditText = new StyledEditText(context);
        localLayoutParams = new LinearLayout.LayoutParams(0, ResourceHelper.getDimensionPx(context, BUTTON_ALT_ID));
        localLayoutParams.weight = 1.0F;
        localEditText.setLayoutParams(localLayoutParams);
        localEditText.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        localEditText.setHint(StringValues.smsInputHint);
        localEditText.setSingleLine();
        localEditText.setId(SMS_INPUT_ID);

        Button localButton = new Button(context);
        localButton.setLayoutParams(new LinearLayout.LayoutParams(
                ResourceHelper.dipToPx(context, 88.0F),
                ResourceHelper.getDimensionPx(context, BUTTON_ALT_ID)));
        localButton.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        // This send button starts enabled, while the one in SmsCodeView starts disabled.
        localButton.setEnabled(true);
        localButton.setText(StringValues.smsButtonText);
        localButton.setTextColor(ResourceHelper.getButtonTextColor(context));
        localButton.setTextSize(ResourceHelper.getDimenByIndex(context, TITLE_VIEW_ALT_ID));
        localButton.setId(SMS_BUTTON_ID);
        // Padding is cleared so the label can use the whole fixed 88dp width.
        localButton.setPadding(0, 0, 0, 0);

        localLinearLayout.addView(localEditText);
        localLinearLayout.addView(localButton);

        return localLinearLayout;
    }

}

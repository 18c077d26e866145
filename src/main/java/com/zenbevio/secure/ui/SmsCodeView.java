/*
 * Builds a full-screen SMS verification form in code: a title bar, a row with a digits-only code
 * field and a send button, a prompt line, and a full-width submit button. Both buttons start
 * disabled and the prompt starts empty, and nothing in this class changes them afterwards. It
 * reuses SMS_INPUT_ID, SMS_BUTTON_ID and STATIC_PROMPT_ID, as InputFormView does, so lookups by
 * those ids find the matching views in either layout.
 */
package com.zenbevio.secure.ui;

import static com.zenbevio.secure.ui.ResourceValues.DimenValues.BUTTON_ALT_ID;
import static com.zenbevio.secure.ui.ResourceValues.DimenValues.DIVIDER_ID;
import static com.zenbevio.secure.ui.ResourceValues.DimenValues.EDITTEXT_ALT_ID;
import static com.zenbevio.secure.ui.ResourceValues.DimenValues.TITLE_VIEW_ALT_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.SMS_BUTTON_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.SMS_INPUT_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.STATIC_PROMPT_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.SUBMIT_BUTTON_ID;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;
import com.zenbevio.secure.ui.ResourceValues.ColorValues;
import com.zenbevio.secure.ui.ResourceValues.StringValues;

public class SmsCodeView extends LinearLayout {

    public SmsCodeView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        // The children stack in the order they are added below.
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ResourceHelper.getColor(context, "ll_bg_activity"));
        addView(new TitleBarView(context));
        addView(buildSmsInputRow(context));

        TextView prompt = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // DIVIDER_ID side margins match those of the input row and the submit button, so all three
        // share one left edge.
        params.setMargins(ResourceHelper.getDimensionPx(context, DIVIDER_ID), 0,
                ResourceHelper.getDimensionPx(context, DIVIDER_ID), 0);
        prompt.setLayoutParams(params);
        // The 8dp top and bottom padding sits inside the prompt; the submit button's 26dp top
        // margin adds more space below it.
        prompt.setPadding(0, ResourceHelper.dipToPx(context, 8.0F), 0,
                ResourceHelper.dipToPx(context, 8.0F));
        prompt.setTextColor(Color.parseColor(ColorValues.colorDarkGrayAlt));
        prompt.setTextSize(14.0F);
        prompt.setId(STATIC_PROMPT_ID);
        addView(prompt);

        Button submitButton = new Button(context);
        params = new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.getDimensionPx(context, BUTTON_ALT_ID));
        params.setMargins(ResourceHelper.getDimensionPx(context, DIVIDER_ID),
                ResourceHelper.dipToPx(context, 26.0F), ResourceHelper.getDimensionPx(context, DIVIDER_ID),
                ResourceHelper.dipToPx(context, 20.0F));
        submitButton.setLayoutParams(params);
        submitButton.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        // The submit button starts disabled, and nothing in this class enables it.
        submitButton.setEnabled(false);
        submitButton.setTextColor(ResourceHelper.getButtonTextColor(context));
        // A fixed 25.3 sp text size, whereas the send button's size comes from TITLE_VIEW_ALT_ID.
        submitButton.setTextSize(25.3F);
        submitButton.setText(StringValues.submitText);
        submitButton.setId(SUBMIT_BUTTON_ID);
        addView(submitButton);
    }

    private View buildSmsInputRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.getDimensionPx(context, BUTTON_ALT_ID));
        params.setMargins(ResourceHelper.getDimensionPx(context, DIVIDER_ID),
                ResourceHelper.getDimensionPx(context, EDITTEXT_ALT_ID), ResourceHelper.getDimensionPx(context, DIVIDER_ID), 0);
        row.setLayoutParams(params);
        row.setOrientation(LinearLayout.HORIZONTAL);

        StyledEditText codeInput = new StyledEditText(context);
        params = new LayoutParams(0, LayoutParams.FILL_PARENT);
        params.weight = 1.0F;
        codeInput.setLayoutParams(params);
        // TYPE_CLASS_NUMBER asks for a numeric keyboard. The LengthFilter caps the text at 6
        // characters: pasting 8 digits into an empty field keeps only the first 6, and a seventh
        // typed digit is dropped.
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        codeInput.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300102));
        codeInput.setHint(StringValues.smsCodeHint);
        codeInput.setSingleLine(true);
        codeInput.setId(SMS_INPUT_ID);

        Button sendButton = new Button(context);
        sendButton.setLayoutParams(new LayoutParams(ResourceHelper.dipToPx(context, 88.0F),
                LayoutParams.FILL_PARENT));
        sendButton.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300103));
        // This send button starts disabled, unlike InputFormView's.
        sendButton.setEnabled(false);
        sendButton.setText(StringValues.smsButtonText);
        sendButton.setTextColor(ResourceHelper.getButtonTextColor(context));
        sendButton.setTextSize(ResourceHelper.getDimenByIndex(context, TITLE_VIEW_ALT_ID));
        sendButton.setId(SMS_BUTTON_ID);

        row.addView(codeInput);
        row.addView(sendButton);

        return row;
    }
}

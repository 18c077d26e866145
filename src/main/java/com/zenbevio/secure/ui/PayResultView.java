/*
 * Builds a full-screen payment-failure screen in code: a title bar, a banner with a failure icon
 * and red title, a message box, a row of two buttons and a retry row, stacked in the order the
 * constructor adds them. Each builder returns a finished subtree and shares nothing with the
 * others except the context used for resource lookups. Both buttons and the whole retry row start
 * GONE, so at first only the title bar, banner and message take space. They appear only when
 * something finds them by their ids and makes them visible.
 */
package com.zenbevio.secure.ui;

import static com.zenbevio.secure.ui.ResourceValues.DimenValues.BANK_TEXT_ID;
import static com.zenbevio.secure.ui.ResourceValues.DimenValues.EDITTEXT_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.FAILURE_TITLE_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.MESSAGE_TEXT_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.PAY_AGAIN_BUTTON_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.PAY_BACK_BUTTON_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.RETRY_ICON_ID;
import static com.zenbevio.secure.ui.ResourceValues.IdValues.retryRowId;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevio.secure.display.ResourceHelper;
import com.zenbevio.secure.ui.ResourceValues.StringValues;

/**
 * A vertical LinearLayout filling its parent, with the ll_bg_activity color behind the banner and
 * message box, which carry their own drawable.
 */
public class PayResultView extends LinearLayout {

    public PayResultView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        setOrientation(VERTICAL);
        setBackgroundColor(ResourceHelper.getColor(context, "ll_bg_activity"));
        addView(new TitleBarView(context));
        addView(buildFailureBanner(context));
        addView(buildMessageView(context));
        addView(buildButtonRow(context));
        addView(buildRetryRow(context));
    }

    private View buildFailureBanner(Context context) {
        LinearLayout banner = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The side margins use the EDITTEXT_ID dimension, as do the message box and button row, so
        // all three line up at the same insets. The 12dp top margin separates the banner from the
        // title bar.
        params.setMargins(ResourceHelper.getDimensionPx(context, EDITTEXT_ID),
                ResourceHelper.dipToPx(context, 12.0F), ResourceHelper.getDimensionPx(context, EDITTEXT_ID), 0);
        banner.setLayoutParams(params);
        banner.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300100));
        banner.setOrientation(VERTICAL);

        TextView title = new TextView(context);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                ResourceHelper.dipToPx(context, 70.0F));
        // This centres the wrap-content title inside the banner.
        params.gravity = Gravity.CENTER;
        title.setLayoutParams(params);
        Drawable icon = ResourceHelper.getDrawableByName(context, "ll_pay_failure");
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set here to
        // its minimum width and height first. With empty bounds the icon would not show.
        icon.setBounds(0, 0, icon.getMinimumWidth(),
                icon.getMinimumHeight());
        title.setCompoundDrawables(icon, null, null, null);
        title.setCompoundDrawablePadding(ResourceHelper.dipToPx(context, 8.0F));
        // This lines the text up with the icon's middle.
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextColor(Color.parseColor("#ff0000"));
        title.setTextSize(ResourceHelper.getDimenByIndex(context, BANK_TEXT_ID));
        title.setText(StringValues.payFailureText);
        title.setId(FAILURE_TITLE_ID);

        banner.addView(title);

        return banner;
    }

    private View buildMessageView(Context context) {
        LinearLayout box = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(ResourceHelper.getDimensionPx(context, EDITTEXT_ID), 0,
                ResourceHelper.getDimensionPx(context, EDITTEXT_ID), 0);
        box.setLayoutParams(params);
        // Same background drawable and side margins as the banner but no top margin, so the box
        // follows the banner with no gap.
        box.setBackgroundDrawable(ResourceHelper.getDrawable(context, 300100));
        box.setOrientation(VERTICAL);

        TextView message = new TextView(context);
        message.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                ResourceHelper.dipToPx(context, 70.0F)));
        // CENTER gravity centres the text both ways in the full-width, 70dp-high view. The 8dp
        // padding on every side keeps wrapped lines off the edges.
        message.setGravity(Gravity.CENTER);
        message.setTextColor(Color.parseColor("#666666"));
        message.setPadding(ResourceHelper.dipToPx(context, 8.0F), ResourceHelper.dipToPx(context, 8.0F), ResourceHelper.dipToPx(context, 8.0F), ResourceHelper.dipToPx(context, 8.0F));
        message.setTextSize(16.0F);
        // This starts with the same payFailureText as the banner title. A holder can replace it
        // through MESSAGE_TEXT_ID.
        message.setText(StringValues.payFailureText);
        message.setId(MESSAGE_TEXT_ID);
        box.addView(message);

        return box;
    }

    private View buildButtonRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(ResourceHelper.getDimensionPx(context, EDITTEXT_ID),
                ResourceHelper.dipToPx(context, 16.0F), ResourceHelper.getDimensionPx(context, EDITTEXT_ID), 0);
        row.setLayoutParams(params);
        row.setOrientation(HORIZONTAL);

        Button button = new Button(context);
        // A width of 0 works only with a weight. The weight is added a few steps below by reading
        // these params back, casting them to LinearLayout.LayoutParams and setting weight 1. The
        // cast holds because the params were built as that type just here.
        button.setLayoutParams(new LayoutParams(0, ResourceHelper.dipToPx(context, 44.0F)));
        button.setBackgroundColor(ResourceHelper.getColor(context, "ll_pay_again_bgcolor"));
        button.setTextSize(16.0F);
        button.setTextColor(ResourceHelper.getColor(context, "ll_pay_again_textcolor"));
        LayoutParams layoutParams=(LayoutParams) button.getLayoutParams();
        layoutParams.weight=1.0F;
        button.setLayoutParams(layoutParams);
        button.setText(StringValues.payAgainText);
        button.setId(PAY_AGAIN_BUTTON_ID);
        // Both buttons carry weight 1, so when both are visible they split the row equally, minus
        // the back button's 6dp left margin. If only one is made visible, it takes the whole row,
        // because GONE children get no share of the weight.
        button.setVisibility(View.GONE);
        Button backButton = new Button(context);
        params = new LayoutParams(0,
                ResourceHelper.dipToPx(context, 44.0F));
        params.weight = 1.0f;
        params.setMargins(ResourceHelper.dipToPx(context, 6.0F), 0, 0, 0);
        backButton.setLayoutParams(params);
        backButton.setBackgroundColor(ResourceHelper.getColor(context, "ll_pay_back_bgcolor"));
        backButton.setTextSize(16.0F);
        backButton.setTextColor(ResourceHelper.getColor(context, "ll_pay_back_textcolor"));
        // Unlike the other texts here, which come from StringValues, the back label is looked up
        // by name through ResourceHelper.getString.
        backButton.setText(ResourceHelper.getString(context, "ll_pay_back_text"));
        backButton.setId(PAY_BACK_BUTTON_ID);
        backButton.setVisibility(View.GONE);
        row.addView(button);
        row.addView(backButton);

        return row;
    }

    private View buildRetryRow(Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        // A fixed 44dp height, matching the buttons above. Its 8dp side margins differ from the
        // EDITTEXT_ID margins of the other rows.
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, ResourceHelper.dipToPx(context, 44.0F));
        params.setMargins(ResourceHelper.dipToPx(context, 8.0F), ResourceHelper.dipToPx(context, 10.0F), ResourceHelper.dipToPx(context, 8.0F), 0);
        layout.setLayoutParams(params);
        layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // This centres the icon-and-button group inside the RelativeLayout.
        layout.setGravity(Gravity.CENTER);
        layout.setId(retryRowId);
        // The whole row, icon and button together, starts hidden and takes no space until
        // something makes it visible through retryRowId.
        layout.setVisibility(View.GONE);

        ImageView imageView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundDrawable(null);
        imageView.setImageDrawable(ResourceHelper.getDrawable(context, 300116));
        // The button's RIGHT_OF rule refers to this id. So the id must be set, and both children
        // must be added to this same layout, for the button to be placed after the icon.
        imageView.setId(RETRY_ICON_ID);

        Button button = new Button(context);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Together these rules put the button after the icon, centred vertically.
        buttonParams.addRule(RelativeLayout.RIGHT_OF, RETRY_ICON_ID);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParams.setMargins(ResourceHelper.dipToPx(context, 8.0F), 0, 0, 0);
        button.setLayoutParams(buttonParams);
        // With a null background the button draws as plain gray text beside the icon.
        button.setBackgroundDrawable(null);
        button.setTextColor(ResourceHelper.getColor(context, "ll_dialog_btn_gray"));
        // This button gets no id of its own. It can be reached through the row found by
        // retryRowId.
        button.setText(StringValues.retryText);
        button.setTextSize(16.0F);
        layout.addView(imageView);
        layout.addView(button);
        return layout;
    }
}

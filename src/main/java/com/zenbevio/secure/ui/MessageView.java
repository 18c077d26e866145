/*
 * Wraps one message text in a full-width frame, padded 16 on each side and with a 12 bottom
 * margin, tagged with dialogMessageId so the text can be found and set.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.zenbevio.secure.display.ResourceHelper;

public class MessageView extends FrameLayout {
    public MessageView(Context context) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        TextView message = new TextView(context);
        LayoutParams messageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(0, 0, 0, ResourceHelper.dpToPx(context, 12));
        message.setLayoutParams(messageParams);
        message.setPadding(ResourceHelper.dpToPx(context, 16), 0,
                ResourceHelper.dpToPx(context, 16), 0);
        // CENTER gravity centres every line, so a message that wraps stays centred within the
        // padding.
        message.setGravity(Gravity.CENTER);
        message.setTextColor(Color.parseColor("#666666"));
        message.setTextSize(16);
        message.setId(CodeValues.dialogMessageId);
        addView(message);
    }
}

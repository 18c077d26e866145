package com.bridalio.www.common.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import cn.xfli.wm.R;

/**
 * A spinner with a message, shown while a request blocks the page.
 */
public class LoadingDialog extends Dialog {
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView. Requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        messageView = (TextView) findViewById(R.id.tv_dialog_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}

package com.bridalio.www.common.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import cn.xfli.wm.R;

/**
 * New-version dialog: ConfirmDialog with button texts; the caller sets confirmButton's click.
 */
public class UpdateDialog extends ConfirmDialog {
    public View confirmButton;

    public UpdateDialog(Context context) {
        super(context);
        // The same button ConfirmDialog wired. A click listener set here replaces its
        // dismiss-and-notify handler.
        confirmButton = findViewById(R.id.btn_dialog_confirm);
    }

    public void setCancelText(String text) {
        ((Button) findViewById(R.id.btn_dialog_cancel)).setText(text);
    }

    public void setConfirmText(String text) {
        ((Button) confirmButton).setText(text);
    }
}

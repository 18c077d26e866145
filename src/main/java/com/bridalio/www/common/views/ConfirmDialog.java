package com.bridalio.www.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.common.views.listener.PageStateListener;

/**
 * Title, message, cancel and OK. OK dismisses and calls the listener's onConfirm and
 * onLoadFinish (screens answer in either); cancel, back and a touch outside call onCancel.
 */
public class ConfirmDialog extends Dialog {
    private TextView titleView, messageView;
    private View cancelButton, buttonBar;
    private PageStateListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        messageView = (TextView) findViewById(R.id.tv_dialog_message);
        buttonBar = findViewById(R.id.ll_dialog_buttons);
        cancelButton = findViewById(R.id.btn_dialog_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel() rather than dismiss() so that the cancel listener, and with it
                // onCancel, runs.
                cancel();
            }
        });
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the listener may open another dialog. dismiss does not fire
                // the cancel listener, so onCancel is not called on OK.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                    // Both callbacks are called for each OK, so a listener that overrides both
                    // runs twice per tap.
                    listener.onLoadFinish();
                }
            }
        });
        // Also fires for back and for touches outside, which Dialog reports as a cancel.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Fills the layout's own title view, because FEATURE_NO_TITLE removed the window title.
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setListener(PageStateListener listener) {
        this.listener = listener;
    }

    public void setCancelVisibility(int visibility) {
        cancelButton.setVisibility(visibility);
    }

    /**
     * Hides or shows the whole button bar.
     */
    public void setButtonVisibility(int visibility) {
        buttonBar.setVisibility(visibility);
    }
}

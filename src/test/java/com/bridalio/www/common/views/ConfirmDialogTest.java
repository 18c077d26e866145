package com.bridalio.www.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import cn.xfli.wm.R;

import com.bridalio.www.common.views.listener.PageStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// OK reaches both listener conventions (onConfirm and onLoadFinish); cancel reaches onCancel.
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    private final StringBuilder calls = new StringBuilder();
    /**
     * Records calls in order, so one string shows both which callbacks ran and their sequence.
     */
    private final PageStateListener listener = new PageStateListener() {
        @Override
        public void onConfirm() {
            calls.append("confirm ");
        }

        @Override
        public void onLoadFinish() {
            calls.append("finish ");
        }

        @Override
        public void onCancel() {
            calls.append("cancel ");
        }
    };

    @Test
    public void okAndCancelReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle("提示");
        dialog.setMessage("确认收货吗？");
        dialog.setListener(listener);
        dialog.show();
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());

        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        // OK dismisses the dialog and calls onConfirm before onLoadFinish.
        assertEquals("confirm finish ", calls.toString());

        // The same dialog can be shown again after dismissal.
        dialog.show();
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        // Runs pending main-looper work before the listener is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("confirm finish cancel ", calls.toString());
    }
}

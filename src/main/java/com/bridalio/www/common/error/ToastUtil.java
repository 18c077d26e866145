/*
 * Shows long-duration toasts, either from a string resource ID resolved through the context's
 * resources or from literal text.
 */
package com.bridalio.www.common.error;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context ctx, int errRes) {
        Toast.makeText(ctx, ctx.getResources().getString(errRes), Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context ctx, String err) {
        Toast.makeText(ctx, err, Toast.LENGTH_LONG).show();
    }
}

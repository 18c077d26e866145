/*
 * Parses a payment result JSON string carried in a Message and reports it on the OrderPayAty. A
 * failure shows a toast with ret_msg, and a success calls showPaySuccessDialog.
 */
package com.bridalio.www.module.order.activitys;

import android.os.Handler;
import android.os.Message;

import cn.xfli.wm.R;

import com.bridalio.www.common.error.ToastUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultHandler extends Handler {
    /**
     * The activity is held weakly so that queued messages don't keep a finished activity alive.
     * Once it has been collected, messages are dropped.
     */
    private final WeakReference<OrderPayAty> activityRef;

    public PayResultHandler(OrderPayAty activity) {
        activityRef = new WeakReference<OrderPayAty>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        final OrderPayAty activity = activityRef.get();
        // String.valueOf turns a null obj into "null", which is not a JSON object, so that case
        // ends in the parse-error toast.
        String resultInfo = String.valueOf(msg.obj);

        if (activity!= null) {
            JSONObject resultJson = null;
            try {
                resultJson = new JSONObject(resultInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showToast(activity, activity.getString(R.string.get_result_err));
                return;
            }

            // "0000" and "2008" are treated as a successful payment
            String retCode = resultJson.optString("ret_code");
            String retMsg = resultJson.optString("ret_msg");
            // A missing ret_code fails both comparisons, so ret_msg is shown.
            if (!"0000".equals(retCode) && !"2008".equals(retCode)) {
                ToastUtil.showToast(activity, retMsg);
            } else {
                activity.showPaySuccessDialog();
            }
        }
    }
}

/*
 * Sets an ImageView's background to the icon for a pay-service key; a key with no case leaves the
 * background as it was, and a null key throws NullPointerException from the string switch.
 */
package com.bridalio.www.common.error;

import android.content.Context;
import android.widget.ImageView;

import cn.xfli.wm.R;

public class ImageLoader {
    public static void setPayIcon(Context ctx, ImageView imageView, String payService) {
        switch (payService) {
            case "wxapppay":
                imageView.setBackgroundResource(R.mipmap.ic_pay_wechat);
                break;
            case "alipaymobile":
                imageView.setBackgroundResource(R.mipmap.ic_pay_alipay);
                break;
            case "tenpaywap":
                imageView.setBackgroundResource(R.mipmap.ic_pay_caifutong);
                break;
            case "lianlianpay":
                imageView.setBackgroundResource(R.mipmap.ic_pay_lianlianpay);
                break;

        }
    }
}

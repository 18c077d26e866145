/*
 * Helpers for user text: an empty check that shows a toast, a mask over the middle characters, and
 * a trimmer for trailing decimal zeros.
 */
package com.bridalio.www.common.error;

import android.content.Context;

public class InputValidator {
    /**
     * Returns true for null or empty text after toasting errRes, so callers stop on true.
     */
    public static boolean toastIfEmpty(Context ctx, CharSequence str, int errRes) {
        if (str == null || str.length() == 0) {
            ToastUtil.showToast(ctx, errRes);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 给输入的字符串中间加上*号
     */
    public static String maskMiddle(String str) {
        String newStr = "";
        if (str == null) {
            return "";
        }
        int len = str.length();
        int maskNum = 0;
        // maskNum is len/3 rounded up and begin centres it: "abcdefghijk" has 11 chars, so 4 stars
        // start at index 3, giving "abc****hijk"; an empty string stays empty.
        if (len % 3 == 0) {
            maskNum = len / 3;
        } else {
            maskNum = len / 3 + 1;
        }

        int begin = (len - maskNum) / 2;

        String half1 = str.substring(0, begin);
        String half2 = str.substring(begin + maskNum, len);

        for (int i = 0; i < maskNum; i++) {
            half1 += "*";
        }
        newStr = half1 + half2;
        return newStr;
    }

    /**
     * 处理小数部分尾部无意义的数字
     */
    public static String trimTrailingZeros(String s) {
        if (s != null && !s.equals("")) {
            if (s.contains(".")) {
                // Trailing zeros are cut one per recursive call, then a bare trailing point:
                // "12.500" gives "12.5" and "3.00" gives "3"; text without a point is returned as
                // it is.
                if (s.charAt(s.length() - 1) == '0') {
                    return trimTrailingZeros(s.substring(0, s.length() - 1));
                } else if (s.charAt(s.length() - 1) == '.') {
                    return s.substring(0, s.length() - 1);
                }
            } else if (s.charAt(s.length() - 1) == '.') {
                return s.substring(0, s.length() - 1);
            }
            return s;
        }
        return "";
    }
}

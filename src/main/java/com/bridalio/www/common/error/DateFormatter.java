/*
 * Formats epoch milliseconds as local date-time text, does exact decimal arithmetic on numeric
 * strings, and turns a metre count into a distance label; every method is static and keeps no
 * state.
 */
package com.bridalio.www.common.error;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    /**
     * Gives month, day, hours and minutes with no year; a new SimpleDateFormat per call uses the
     * default time zone.
     */
    public static String formatMonthDayTime(long timeInMilli) {
        SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm");
        Date d = new Date(timeInMilli);
        return f.format(d);
    }

    public static String formatFullDateTime(long timeInMilli) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = new Date(timeInMilli);
        return f.format(d);
    }

    /**
     * @return return a - b
     */
    public static String subtractDecimal(String a, String b) {
        // Stays "0" when either string is null or not a number, after the stack trace is printed;
        // "10.5" minus "3.25" gives "7.25".
        String result = "0";
        try {
            BigDecimal ba = new BigDecimal(a);
            BigDecimal bb = new BigDecimal(b);
            result = ba.subtract(bb).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * @return return a + b
     */
    public static String addDecimal(String a, String b) {
        // Same "0" fallback; the sum keeps the larger scale, so "1.10" plus "2.2" gives "3.30".
        String result = "0";
        try {
            BigDecimal ba = new BigDecimal(a);
            BigDecimal bb = new BigDecimal(b);
            result = ba.add(bb).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String formatDistance(String distanceStr) {
        String result = "未知";
        int distance = 0;
        // Only whole-number strings parse, so "12.5" or null returns the unknown label at once;
        // 999 gives "999米", 1234 gives "1.23千米", and negatives also get the unknown label.
        try {
            distance = Integer.parseInt(distanceStr); //米
        } catch (Exception e) {
            return result;
        }

        if (distance < 1000 && distance >= 0) {
            result = distance + "米";
        } else if (distance >= 1000) {
            DecimalFormat df = new DecimalFormat("0.00");
            result = df.format(distance / 1000.0) + "千米";
        } else {
            result = "未知";
        }
        return result;
    }

}

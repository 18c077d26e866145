package com.bridalio.www.common.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;


import cn.xfli.wm.R;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The input, money, date and network rules that the forms and price labels rest on.
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void emptyInputToastsAndStopsTheForm() {
        // Returns true when the input is empty, meaning the form must stop.
        assertFalse(InputValidator.toastIfEmpty(ctx, "138", R.string.err_no_network));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(InputValidator.toastIfEmpty(ctx, "", R.string.err_no_network));
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineCheckWithTipToasts() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow models being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkChecker.isNetworkAvailable(ctx, true));
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moneyIsTrimmedAndSummedExactly() {
        assertEquals("12.5", InputValidator.trimTrailingZeros("12.500"));
        assertEquals("3", InputValidator.trimTrailingZeros("3.00"));
        assertEquals("100", InputValidator.trimTrailingZeros("100"));
        // 0.1 plus 0.2 gives exactly 0.3, not the 0.30000000000000004 of double arithmetic.
        assertEquals("0.3", DateFormatter.addDecimal("0.1", "0.2"));
        assertEquals("7.5", DateFormatter.subtractDecimal("12.5", "5"));
        // A null second operand yields 0.
        assertEquals("0", DateFormatter.subtractDecimal("12.5", null));
        assertEquals("138****8000", InputValidator.maskMiddle("13800138000"));
    }

    @Test
    public void datesAndDistancesAreFormatted() {
        TimeZone previous = TimeZone.getDefault();
        // Formatting uses the default zone. Pinned to GMT+8, 1700000000 s reads 2023-11-15 06:13.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        assertEquals("11-15 06:13", DateFormatter.formatMonthDayTime(1700000000L * 1000));
        assertEquals("2023-11-15 06:13", DateFormatter.formatFullDateTime(Long.parseLong("1700000000" + "000")));
        assertEquals("850米", DateFormatter.formatDistance("850"));
        // 1234 metres show as kilometres to two places: 1.23.
        assertEquals("1.23千米", DateFormatter.formatDistance("1234"));
        assertEquals("未知", DateFormatter.formatDistance(null));
        // Restore the zone, because the default is process-wide and would leak into later tests.
        TimeZone.setDefault(previous);
    }
}

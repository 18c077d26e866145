package com.bridalio.www.base.browser;

import static com.bridalio.www.AppDriver.follow;
import static com.bridalio.www.AppDriver.startApp;
import static com.bridalio.www.AppDriver.stopApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.webkit.WebView;

import cn.xfli.wm.R;

import com.bridalio.www.common.SessionHelper;
import com.bridalio.www.module.main.activitys.MainAty_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The in-app web page, opened from the My tab: its title and URL, a link followed in place, Back through the page history.
@RunWith(RobolectricTestRunner.class)
public class GeneralBrowserAtyTest {

    @After
    public void stopShop() throws Exception {
        stopApp();
    }

    /**
     * Sends a full key press, down then up, as a hardware Back does.
     */
    static void pressBack(GeneralBrowserAty_ aty) {
        aty.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        aty.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showsTitleAndUrlAndGoesBackThroughItsPages() throws Exception {
        MainAty_ main = startApp("13800138000", "123456");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The balance row on the My tab opens the recharge page.
        main.findViewById(R.id.ll_my_balance).performClick();
        GeneralBrowserAty_ aty = follow(GeneralBrowserAty_.class);

        assertEquals("余额充值", aty.getSupportActionBar().getTitle().toString());
        WebView webView = (WebView) aty.findViewById(R.id.webview);
        // The page URL carries the session token as its last query value.
        String recharge = "https://takeaway.example/index.php?mod=wap&code=recharge&appcode=YOUR_APP_CODE&token="
                + SessionHelper.getInstance(aty).getToken(aty);
        assertEquals(recharge, webView.getUrl());
        // Robolectric's WebView keeps no history of its own: each loaded page is entered as the engine would.
        shadowOf(webView).pushEntryToHistory(recharge);
        // true means the app loaded the link in its own WebView. The next assertion checks that
        // the URL moved.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://takeaway.example/pay.html"));
        assertEquals("https://takeaway.example/pay.html", webView.getUrl());
        shadowOf(webView).pushEntryToHistory(webView.getUrl());

        // The first Back steps to the previous page and keeps the screen open. The second, with no
        // history left, finishes it.
        pressBack(aty);
        assertEquals(recharge, webView.getUrl());
        assertFalse(aty.isFinishing());
        pressBack(aty);
        assertTrue(aty.isFinishing());
    }
}

package com.bridalio.www.base.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;


import cn.xfli.wm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The in-app web page shows its title in the toolbar and loads its URL.
@RunWith(RobolectricTestRunner.class)
public class GeneralBrowserAtyTest {

    @Test
    public void showsTitleAndLoadsUrl() {
        Intent intent = GeneralBrowserAty_.intent(RuntimeEnvironment.getApplication())
                .url("http://127.0.0.1/help.html").title("帮助").get();
        GeneralBrowserAty_ aty = Robolectric.buildActivity(GeneralBrowserAty_.class, intent).setup().get();

        assertEquals("帮助", aty.getSupportActionBar().getTitle().toString());
        WebView webView = (WebView) aty.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/help.html", shadowOf(webView).getLastLoadedUrl());
    }
}

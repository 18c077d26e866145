/*
 * Builds a full-screen page in code with a title bar above a WebView that takes the remaining
 * height. Nothing is loaded here; the WEB_VIEW_ID lets a holder find the WebView.
 */
package com.zenbevio.secure.ui;

import static com.zenbevio.secure.ui.ResourceValues.IdValues.WEB_VIEW_ID;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zenbevio.secure.display.ResourceHelper;

public class WebContentView extends LinearLayout {

    public WebContentView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        // The literal 1 is LinearLayout.VERTICAL, so the title bar sits above the WebView.
        setOrientation(1);
        setBackgroundColor(ResourceHelper.getColor(context, "ll_bg_activity"));
        addView(new TitleBarView(context));

        WebView webView = new WebView(context);
        webView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        webView.setId(WEB_VIEW_ID);
        addView(webView);
    }
}

/*
 * Keeps every clicked link inside the same WebView: it loads the address itself and returns true
 * so the system does not handle the navigation.
 */
package com.bridalio.www.base.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SelfLoadWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}

/*
 * Shows a web page in a WebView under a toolbar, with the page address and title taken from
 * activity extras. setupBrowser runs once the views are bound, turns on JavaScript and keeps link
 * navigation inside the view. The back key walks the page history before it leaves the activity.
 */
package com.bridalio.www.base.browser;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebView;

import cn.xfli.wm.R;

import com.bridalio.www.base.view.BaseAty;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_general_browser)
public class GeneralBrowserAty extends BaseAty {
	@ViewById
	WebView webView;
	@ViewById
	Toolbar toolbar;

	@Extra
	String url;
	@Extra
	String title;
	
	@AfterViews
	void setupBrowser() {
		setSupportActionBar(toolbar);
		ActionBar actionbar = initActionBar();
		// Missing extras fall back to an empty title and an empty address instead of null.
		if (actionbar != null) {
			actionbar.setTitle(title == null ? "" : title);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new SelfLoadWebViewClient());
		webView.loadUrl(url == null ? "" : url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Returns true when the key was used to go back in the page history, so the activity stays
		// open.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}

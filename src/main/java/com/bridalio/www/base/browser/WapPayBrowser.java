/*
 * Hosts a web payment page in a WebView and reports the outcome to the activity that started it. A
 * Web2Java object is exposed to the page's scripts under the name demo, with this activity as its
 * response listener. onresponse finishes the activity, and onCancel shows a cancel toast and then
 * finishes. Link navigation stays in the view, and reaching a success address sets result code
 * 1010 before that page loads.
 */
package com.bridalio.www.base.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.xfli.wm.R;

import com.bridalio.www.common.error.ToastUtil;
import com.bridalio.www.common.views.listener.PageStateListener;

import lanritra.Web2Java;
import lanritra.Web2Java.OnWebResponse;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_wap_pay)
@SuppressLint("SetJavaScriptEnabled")
public class WapPayBrowser extends Activity implements PageStateListener, OnWebResponse {
	@ViewById
	WebView webView;

	@Extra
	String url;

	@AfterViews
	void setupBrowser() {
		Web2Java jsInvoke = new Web2Java();
		jsInvoke.setOnWebResponse(this);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new SelfLoadWebViewClient());
		webView.getSettings().setBuiltInZoomControls(false);

		webView.addJavascriptInterface(jsInvoke.getObj(), "demo");
		// A WebView keeps one client, so this one replaces the SelfLoadWebViewClient set above and
		// handles every link.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// mark the payment as done once a success page is reached
				if(url.contains("paymobile/query/pay/success")
						|| url.contains("pay_result=0")
						|| url.contains("http://shop.example/")) {
					// The caller gets this result code with the original intent once the activity
					// finishes; the link still loads whether or not it matched.
					setResult(1010, getIntent());
				}
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(url == null ? "" : url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back walks the page history while there is one; otherwise the normal back handling
		 // closes the activity.
		 if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()){
	            if (webView.canGoBack()){
	                webView.goBack();
	                return true;
	            }else {  
	                return true;
	            }
	        }
		return super.onKeyDown(keyCode, event);
	}

	@SuppressWarnings("unused")
	@Override
	@JavascriptInterface
	public void onresponse() {
		finish();
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
		ToastUtil.showToast(this, R.string.user_cancel_do);
		finish();
	}
}

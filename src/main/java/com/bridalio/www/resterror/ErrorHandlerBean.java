/*
 * Receives REST client exceptions, shows a toast on the UI thread and then notifies an optional
 * ErrorCallback.
 */
package com.bridalio.www.resterror;

import android.content.Context;

import com.bridalio.www.common.error.ToastUtil;

import java.net.UnknownHostException;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;

@EBean
public class ErrorHandlerBean implements RestErrorHandler {

	@RootContext
	Context context;
	private ErrorCallback callback;

	@Override
	@UiThread
	public void onRestClientExceptionThrown(NestedRuntimeException e) {
		// Only a cause whose class is exactly UnknownHostException, not a subclass, gets the
		// network message; any other exception gets the generic one.
		if (e.getCause() != null
				&& e.getCause().getClass().equals(UnknownHostException.class)) {
			ToastUtil.showToast(context, "网络超时，请稍后再试");
		} else {
			ToastUtil.showToast(context, "程序异常，请稍后再试");
		}
		// The callback is optional and stays null until setCallback is called.
		if (callback != null) {
			callback.onRequestError();
		}
	}

	public void setCallback(ErrorCallback callback) {
		this.callback = callback;
	}

}

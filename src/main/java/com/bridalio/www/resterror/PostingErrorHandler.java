package com.bridalio.www.resterror;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.springframework.core.NestedRuntimeException;

public final class PostingErrorHandler extends ErrorHandlerBean {
	private Context context2;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private PostingErrorHandler(Context context) {
		context2 = context;
		bindContext();
	}

	public static PostingErrorHandler create(Context context) {
		return new PostingErrorHandler(context);
	}

	private void bindContext() {
		context = context2;
	}

	@Override
	public void onRestClientExceptionThrown(
			final NestedRuntimeException paramNestedRuntimeException) {
		mainHandler.post(new Runnable() {
			public void run() {
				PostingErrorHandler.super
						.onRestClientExceptionThrown(paramNestedRuntimeException);
			}
		});
	}
}

/*
 * Error handler built directly from a Context, without injection, that forwards each exception to
 * the parent handling on the main thread.
 */
package com.bridalio.www.resterror;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.springframework.core.NestedRuntimeException;

public final class PostingErrorHandler extends ErrorHandlerBean {
	private Context rootContext;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private PostingErrorHandler(Context context) {
		rootContext = context;
		// Fills the inherited context field that the parent uses for its toasts.
		bindContext();
	}

	public static PostingErrorHandler create(Context context) {
		return new PostingErrorHandler(context);
	}

	private void bindContext() {
		context = rootContext;
	}

	@Override
	public void onRestClientExceptionThrown(
			final NestedRuntimeException e) {
		// REST exceptions can arise on a worker thread, so the parent toast logic is posted to the
		// main looper.
		mainHandler.post(new Runnable() {
			public void run() {
				PostingErrorHandler.super
						.onRestClientExceptionThrown(e);
			}
		});
	}
}

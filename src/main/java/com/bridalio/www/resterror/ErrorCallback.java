/*
 * Notified by ErrorHandlerBean after it shows its toast for a failed REST call.
 */
package com.bridalio.www.resterror;

public interface ErrorCallback {
	public void onRequestError();
}

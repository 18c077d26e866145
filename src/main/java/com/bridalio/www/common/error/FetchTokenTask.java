/*
 * Wraps one token refetch as a BackgroundExecutor task so SingletonErrorHandler.fetchToken can
 * queue it. On the worker thread, execute runs the base fetchToken.
 */
package com.bridalio.www.common.error;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;

// Fetches a new token in the background
class FetchTokenTask
    extends BackgroundExecutor.Task
{

    private final Context context;
    private final SingletonErrorHandler outer;

    FetchTokenTask(SingletonErrorHandler outer, String id, int delay, String tag, Context context) {
        super(id, delay, tag);
        this.outer = outer;
        this.context = context;
    }

    @Override
    public void execute() {
        try {
            // This calls the base version, because the overriding fetchToken would only queue
            // another task. Any Throwable is passed to the default uncaught-exception handler
            // instead of being lost inside the executor.
            outer.superFetchToken(context);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}

/*
 * A hand-built singleton subclass of ErrorHandler that creates its own dependencies and moves its
 * two threaded steps onto real threads. fetchToken queues a FetchTokenTask, and applyToken posts a
 * TokenPostRunnable to the main looper. Both helpers reach the base logic through the
 * superFetchToken and superApplyToken bridges.
 */
package com.bridalio.www.common.error;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridalio.www.api.ShopApiClient;
import com.bridalio.www.resterror.PostingErrorHandler;
import com.bridalio.www.common.SessionHelper;

import lanritra.unity.Token;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Singleton implementation of ErrorHandler with the injected dependencies wired up
public final class SingletonErrorHandler extends ErrorHandler {

    private Context appContext;
    private static SingletonErrorHandler instance;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * These bridges let the helper classes run the base methods. Calling the overridden fetchToken
     * or applyToken from the helpers would only dispatch again.
     */
    void superFetchToken(Context context) {
        super.fetchToken(context);
    }

    void superApplyToken(Context context, Token t) {
        super.applyToken(context, t);
    }

    private SingletonErrorHandler(Context context) {
        appContext = context;
    }

    public static SingletonErrorHandler getInstance(Context context) {
        if (instance == null) {
            // replaceNotifier returns the notifier that was current. It is put back once the
            // instance is built and wired.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The instance is assigned before initDependencies runs. The getInstance call inside
            // initDependencies therefore sees a non-null instance and returns this same object
            // instead of building another.
            instance = new SingletonErrorHandler(context.getApplicationContext());
            instance.initDependencies();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initDependencies() {
        tokenclient = new ShopApiClient(appContext);
        restErrorHandler = PostingErrorHandler.create(appContext);
        // tokenclient must exist before its error handler is attached. initMessages runs last so
        // the message table is ready once wiring ends.
        tokenclient.setRestErrorHandler(restErrorHandler);
        loginSession = SessionHelper.getInstance(appContext);
        errorHandler = getInstance(appContext);
        initMessages();
    }

    @Override
    public void applyToken(Context context, Token t) {
        mainHandler.post(new TokenPostRunnable(this, context, t));
    }

    @Override
    public void fetchToken(final Context context) {
        // The task has an empty id, an empty tag and zero delay, so it runs as soon as the
        // executor picks it up.
        BackgroundExecutor.execute(new FetchTokenTask(this, "", 0, "", context));
    }
}

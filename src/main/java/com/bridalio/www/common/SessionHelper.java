package com.bridalio.www.common;

import android.content.Context;

/**
 * Holds the one UserSession of the process, as SingletonErrorHandler holds ErrorHandler's.
 */
public final class SessionHelper {
    private static UserSession instance;

    private SessionHelper() {
    }

    /**
     * Creates and loads the session on first use; later calls return the same instance.
     */
    public static UserSession getInstance(Context context) {
        // The context is used only on the first call. Later calls ignore it and may pass null.
        if (instance == null) {
            instance = new UserSession();
            instance.getSession(context);
        }
        return instance;
    }
}

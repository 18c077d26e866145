/*
 * Carries a context and a Token to the main thread, where run passes them to the base applyToken
 * through superApplyToken.
 */
package com.bridalio.www.common.error;

import android.content.Context;

import lanritra.unity.Token;

// Runs the token handling on the main thread
class TokenPostRunnable
    implements Runnable
{

    private final Context context;
    private final Token t;
    private final SingletonErrorHandler outer;

    TokenPostRunnable(SingletonErrorHandler outer, Context context, Token t) {
        this.outer = outer;
        this.context = context;
        this.t = t;
    }

    @Override
    public void run() {
        outer.superApplyToken(context, t);
    }
}

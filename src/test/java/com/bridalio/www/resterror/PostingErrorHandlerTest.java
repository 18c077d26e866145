package com.bridalio.www.resterror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.bridalio.www.api.ShopApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// A request that cannot reach the server answers null, toasts and calls the screen back.
@RunWith(RobolectricTestRunner.class)
public class PostingErrorHandlerTest {

    @After
    public void clearRoot() {
        // Cleared so later tests' clients use their usual root.
        System.clearProperty("shop.api.root");
    }

    @Test
    public void failedRequestToastsAndCallsBack() {
        // Nothing is expected to listen on port 1, so the request cannot reach a server.
        System.setProperty("shop.api.root", "http://127.0.0.1:1/api.php");
        Context ctx = RuntimeEnvironment.getApplication();
        final int[] calls = {0};
        ErrorHandlerBean handler = PostingErrorHandler.create(ctx);
        handler.setCallback(new ErrorCallback() {
            @Override
            public void onRequestError() {
                calls[0]++;
            }
        });
        ShopApiClient client = new ShopApiClient(ctx);
        client.setRestErrorHandler(handler);

        // A failed request gives null rather than throwing.
        assertNull(client.getMemberInfo("t1"));
        // The toast and callback are posted to the main looper. Idling runs them exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
        assertEquals("程序异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}

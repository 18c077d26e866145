package com.bridalio.www.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import lanritra.unity.db.TokenDb;
import lanritra.unity.db.UserDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The session's slots: the token outlives logout, the user does not, and both outlive the instance.
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void tokenSurvivesLogoutAndUserSurvivesNewInstance() {
        // Each test starts on a fresh application, so nothing is stored yet.
        UserSession session = new UserSession();
        assertNull(session.getSession(ctx));
        TokenDb token = new TokenDb();
        token.token = "t1";
        session.saveToken(ctx, token);
        UserDb user = new UserDb();
        user.name = "张三";
        session.saveUser(ctx, user);

        // BindPhoneAty changes the cached user and then persists it.
        session.getUser(ctx).phone = "13800000000";
        session.saveUser(ctx);
        // A new instance reads what the first one stored, so the data outlives the object, as
        // after a restart.
        UserSession restarted = new UserSession();
        assertTrue(restarted.isLoggedIn(ctx));
        assertEquals("13800000000", restarted.getUser(ctx).phone);
        assertEquals("t1", restarted.getToken(ctx));

        // clearLogin drops only the user. The token stays, for the same instance and for a new
        // one.
        restarted.clearLogin(ctx);
        assertFalse(restarted.isLoggedIn(ctx));
        assertEquals("t1", restarted.getToken(ctx));
        UserSession afterLogout = new UserSession();
        assertFalse(afterLogout.isLoggedIn(ctx));
        assertEquals("t1", afterLogout.getToken(ctx));
    }
}

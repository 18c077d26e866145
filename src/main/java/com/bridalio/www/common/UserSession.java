package com.bridalio.www.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import lanritra.unity.db.TokenDb;
import lanritra.unity.db.UserDb;

import org.androidannotations.annotations.EBean;

/**
 * The session: the API token and the logged-in user, kept as JSON in SharedPreferences so that
 * they outlive the process. The token has its own slot, so it survives logout. The static fields
 * hold the current city and location in memory.
 */
@EBean(scope = EBean.Scope.Singleton)
public class UserSession {
    /**
     * These are process-wide and shared by every instance. They are not saved, so they are empty
     * again after a restart.
     */
    public static String city;
    public static LatLng location;
    public static String address;

    private static final String PREFS = "user_session";
    private final Gson gson = new Gson();
    /**
     * Once set, reads use the cached fields and the context is no longer consulted.
     */
    private boolean loaded;
    private TokenDb token;
    private UserDb user;

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void load(Context context) {
        if (!loaded) {
            SharedPreferences p = prefs(context);
            // A missing key gives a null string, which Gson turns into a null object; the same
            // holds for the user below.
            token = gson.fromJson(p.getString("token", null), TokenDb.class);
            user = gson.fromJson(p.getString("user", null), UserDb.class);
            loaded = true;
        }
    }

    /**
     * The stored token, or null when none has been fetched yet.
     */
    public TokenDb getSession(Context context) {
        load(context);
        return token;
    }

    public String getToken(Context context) {
        load(context);
        // Gives "" instead of null when nothing is stored, so it can be appended to a URL
        // directly.
        return token == null ? "" : token.token;
    }

    public void saveToken(Context context, TokenDb tokenDb) {
        load(context);
        token = tokenDb;
        // apply writes in the background, but the field is already updated, so reads in this
        // process see the new token at once.
        prefs(context).edit().putString("token", gson.toJson(tokenDb)).apply();
    }

    public boolean isLoggedIn(Context context) {
        load(context);
        return user != null;
    }

    /**
     * The cached instance: a caller may change it and then persist it with saveUser(Context).
     */
    public UserDb getUser(Context context) {
        load(context);
        return user;
    }

    public void saveUser(Context context, UserDb userDb) {
        load(context);
        user = userDb;
        saveUser(context);
    }

    public void saveUser(Context context) {
        prefs(context).edit().putString("user", gson.toJson(user)).apply();
    }

    /**
     * Forgets the user and keeps the token.
     */
    public void clearLogin(Context context) {
        load(context);
        user = null;
        prefs(context).edit().remove("user").apply();
    }
}

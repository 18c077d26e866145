package com.bridalio.www.common.error;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name, or "" when the package manager does not know it.
 */
public class AppUtils {
    public static String getVersionName(Context ctx) {
        try {
            // Flag 0 requests only the basic package info, which already carries versionName.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

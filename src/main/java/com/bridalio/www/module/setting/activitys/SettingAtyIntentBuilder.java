/*
 * Builds intents that launch the generated SettingAty_ subclass rather than SettingAty itself, so
 * that injection and view binding run.
 */
package com.bridalio.www.module.setting.activitys;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SettingAtyIntentBuilder
        extends ActivityIntentBuilder<SettingAtyIntentBuilder> {

    private Fragment fragment;

    public SettingAtyIntentBuilder(Context context) {
        super(context, SettingAty_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // With a fragment set, the result returns to that fragment instead of to the hosting
        // activity.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }


}

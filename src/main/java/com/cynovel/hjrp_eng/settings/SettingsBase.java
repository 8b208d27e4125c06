/*
 * Reads string settings from the default shared preferences anew on each get, so a value just
 * changed on a settings screen is seen at once. A missing key yields the given default.
 */
package com.cynovel.hjrp_eng.settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Base of the settings groups: values are read from the default shared preferences, which the
 * settings screens write.
 */
public class SettingsBase {

    protected final Context mContext;

    public SettingsBase(Context context) {
        mContext = context;
    }

    public String get(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(key, defaultValue);
    }
}

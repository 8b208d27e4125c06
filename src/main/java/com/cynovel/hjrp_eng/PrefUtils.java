/*
 * Reads and writes booleans in the default shared preferences through the application context. It
 * works from anywhere once the Application's onCreate has run.
 */
package com.cynovel.hjrp_eng;

import android.preference.PreferenceManager;

/**
 * Flags kept in the app's default shared preferences.
 */
public class PrefUtils {

    public static final String PREF_SHOW_ATTN_INSTRUCTION = "show_attn_instruction";

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(CynoVelApplication.getContext())
                .getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(CynoVelApplication.getContext())
                .edit().putBoolean(key, value).apply();
    }
}

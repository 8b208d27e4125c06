/*
 * Stores the running Application in a static field during onCreate, so code without a Context,
 * such as PrefUtils, can reach the application context.
 */
package com.cynovel.hjrp_eng;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class CynoVelApplication extends Application {

    private static CynoVelApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static CynoVelApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        // Before onCreate has run, sInstance is null and this throws NullPointerException.
        return sInstance.getApplicationContext();
    }

    /**
     * True when some installed app can take the intent.
     */
    public boolean isUriAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which an
        // implicit startActivity needs.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}

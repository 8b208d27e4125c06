/*
 * Reads general preferences: the application locale comes from key preflocale, with "en" passed to
 * get as the default.
 */
package com.cynovel.hjrp_eng.settings;

import android.content.Context;

public class GeneralSettings extends SettingsBase {

    public GeneralSettings(Context context) {
        super(context);
    }

    public String getApplicationLocale() {
        return get("preflocale", "en");
    }

}

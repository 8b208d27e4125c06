/*
 * Entry point to groups of settings; the general group is created on first request and then reused
 * by this instance.
 */
package com.cynovel.hjrp_eng.settings;

import android.content.Context;

public class AppSettings extends SettingsBase {

    private GeneralSettings mGeneral;

    public AppSettings(Context context) {
        super(context);
    }

    public GeneralSettings getGeneralSettings() {
        if (mGeneral == null) {
            mGeneral = new GeneralSettings(mContext);
        }
        return mGeneral;
    }

}

/*
 * Settings screen that shows a DropboxSettingsFragment as its main content through
 * setSettingFragment, after the standard onCreate.
 */
package com.cynovel.hjrp_eng.settings;

import android.os.Bundle;

public class DropboxSettingsActivity extends BaseSettingsFragmentActivity {
    private static String LOGCAT = "DropboxSettingsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display the fragment as the main content.
        setSettingFragment(new DropboxSettingsFragment());
    }


}

/*
 * Shows a SettingsFragment inside the base settings layout, set after super.onCreate so its
 * container exists.
 */
package com.cynovel.hjrp_eng.settings;

import android.os.Bundle;

/**
 * Settings screen whose only content is a SettingsFragment.
 */
public class SettingsActivity extends BaseSettingsFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSettingFragment(new SettingsFragment());
    }
}

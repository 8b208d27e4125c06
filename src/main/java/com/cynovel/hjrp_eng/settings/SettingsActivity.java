package com.cynovel.hjrp_eng.settings;

// SCAFFOLD: to be written
public class SettingsActivity extends BaseSettingsFragmentActivity {
}

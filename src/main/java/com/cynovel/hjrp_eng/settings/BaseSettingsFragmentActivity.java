package com.cynovel.hjrp_eng.settings;

import android.preference.PreferenceFragment;

import com.cynovel.hjrp_eng.common.BaseActivity;

// SCAFFOLD: to be written
public class BaseSettingsFragmentActivity extends BaseActivity {
    protected void setSettingFragment(PreferenceFragment fragment) {
    }
}

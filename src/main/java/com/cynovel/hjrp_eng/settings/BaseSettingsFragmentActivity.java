/*
 * Gives every settings screen the activity_settings layout, with its toolbar installed as the
 * action bar and an up arrow shown. Subclasses call setSettingFragment after super.onCreate, so
 * that the settings_content container already exists.
 */
package com.cynovel.hjrp_eng.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.BaseActivity;

/**
 * A settings screen: a toolbar with a back arrow over the PreferenceFragment that the subclass
 * sets.
 */
public class BaseSettingsFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setSettingFragment(PreferenceFragment fragment) {
        // replace, not add, is used, so a second call swaps out the fragment shown. The framework
        // fragment manager is used because PreferenceFragment is a framework fragment.
        getFragmentManager().beginTransaction()
                .replace(R.id.settings_content, fragment)
                .commit();
    }
}

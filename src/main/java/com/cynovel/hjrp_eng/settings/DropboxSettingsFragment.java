package com.cynovel.hjrp_eng.settings;

import android.preference.PreferenceFragment;

// SCAFFOLD: to be written
public class DropboxSettingsFragment extends PreferenceFragment {
}

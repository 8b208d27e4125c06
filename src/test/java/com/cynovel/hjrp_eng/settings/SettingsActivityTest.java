package com.cynovel.hjrp_eng.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;

import com.cynovel.hjrp_eng.AppTestBase;
import com.cynovel.hjrp_eng.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsActivityTest extends AppTestBase {

    @Test
    public void languagePreferenceShowsAndStoresTheLocale() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager()
                .findFragmentById(R.id.settings_content);
        ListPreference language = (ListPreference) fragment.findPreference("preflocale");
        assertEquals("English", language.getSummary());

        // As the framework's list dialog does: the listener first, then the value is stored.
        language.setSummary(null);
        assertTrue(language.getOnPreferenceChangeListener().onPreferenceChange(language, "en"));
        language.setValue("en");
        assertEquals("English", language.getSummary());
        assertEquals("en", new AppSettings(app()).getGeneralSettings().getApplicationLocale());
    }
}

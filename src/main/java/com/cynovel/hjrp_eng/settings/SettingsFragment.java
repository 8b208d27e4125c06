/*
 * Preference screen that loads settings_prefs and keeps the language list's summary showing the
 * readable name of the chosen locale. On creation the summary is set from the stored locale
 * through AppSettings. On each change it is rebuilt from the new value, and
 * MainActivity.setRestartActivity(true) is called.
 */
package com.cynovel.hjrp_eng.settings;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.cynovel.hjrp_eng.MainActivity;
import com.cynovel.hjrp_eng.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.settings_prefs);

        PreferenceManager.getDefaultSharedPreferences(getActivity());

        AppSettings mAppSettings = new AppSettings(getActivity());

        ListPreference language = (ListPreference) findPreference("preflocale");

        // findPreference returns null when the loaded XML has no preflocale key, and then neither
        // the summary nor the listener is set.
        if (language != null) {
            setSummaryListPreference(
                    language,
                    mAppSettings.getGeneralSettings().getApplicationLocale(),
                    R.array.application_locale_values,
                    R.array.application_locale_entries
            );

            language.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The listener runs before the new value is stored, so the summary is built
                    // from newValue. Returning true accepts the change.
                    setSummaryListPreference(preference, String.valueOf(newValue), R.array.application_locale_values, R.array.application_locale_entries);
                    MainActivity.setRestartActivity(true);
                    return true;
                }
            });
        }
    }


    /**
     * Finds summaryVal in the values array and shows the entry at the same index, so the two
     * arrays must be parallel: if values[1] matches, entries[1] becomes the summary. With no match
     * the summary stays unchanged, and summaryVal must not be null.
     */
    public void setSummaryListPreference(Preference preference, String summaryVal, int values, int entries) {

        String[] valueList = getResources().getStringArray(values);
        String[] entryList = getResources().getStringArray(entries);

        for(int i=0; i<valueList.length; i++){
            String value = valueList[i];
            if(summaryVal.equals(value)) {
                preference.setSummary(entryList[i]);
            }
        }
    }

}

package com.lormerex.elingua.activities;

import android.os.Bundle;
import android.preference.Preference;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.lormerex.elingua.R;
import com.lormerex.elingua.utils.Config;

/**
 * Preference screen over the keys that Config reads. Config picks the changes up on its next
 * getInstance.
 */
public class SettingsActivity extends SherlockPreferenceActivity {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        // As on ChooseLevelActivity, at least one level stays checked: unchecking the last one is
        // refused.
        Preference.OnPreferenceChangeListener keepOneLevel = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Config config = Config.getInstance(SettingsActivity.this);
                int checked = (config.isLevelBasic() ? 1 : 0) + (config.isLevelMedium() ? 1 : 0) + (config.isLevelHigh() ? 1 : 0);
                return (Boolean) newValue || checked > 1;
            }
        };
        for (String key : new String[]{"pref_level_basic", "pref_level_medium", "pref_level_high"}) {
            findPreference(key).setOnPreferenceChangeListener(keepOneLevel);
        }
    }
}

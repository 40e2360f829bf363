package com.pelrenor.gpsnmealite;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen for pref_general: units (lstimp) and coordinate format (lstcoor).
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_general);
    }
}

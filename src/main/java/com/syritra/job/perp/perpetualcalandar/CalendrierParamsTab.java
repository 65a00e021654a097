package com.syritra.job.perp.perpetualcalandar;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings of the tablet calendar: the keys ModuleTablette reads in onCreate and
 * onSharedPreferenceChanged. ModuleTablette finishes when it opens this screen, so leaving it
 * starts the calendar again.
 */
@SuppressWarnings("deprecation")
public class CalendrierParamsTab extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_tablette);
    }

    /**
     * Any pause, including another screen covering this one, closes the settings and reopens
     * ModuleTablette.
     */
    @Override
    public void onPause() {
        super.onPause();
        startActivity(new Intent(CalendrierParamsTab.this, ModuleTablette.class));
        finish();
    }
}

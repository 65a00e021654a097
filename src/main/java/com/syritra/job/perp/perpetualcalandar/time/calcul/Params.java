/*
 * Shows the preferences defined in pref_temps. Each time this screen pauses it launches
 * TimeCalculator and finishes itself, so leaving the settings brings the calculator back.
 */
package com.syritra.job.perp.perpetualcalandar.time.calcul;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.syritra.job.perp.perpetualcalandar.R;

@SuppressWarnings("deprecation")
public class Params extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_temps);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.startActivity(new Intent(Params.this, TimeCalculator.class));
        this.finish();
    }
}

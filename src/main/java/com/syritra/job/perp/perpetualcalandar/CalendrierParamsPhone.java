package com.syritra.job.perp.perpetualcalandar;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The phone calendar's settings: the preferences ModulePhone reads (R.xml.pref_phone). */
@SuppressWarnings("deprecation")
public class CalendrierParamsPhone extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_phone);
    }

    /**
     * onPause also runs when another screen covers this one, so any pause closes the settings and
     * reopens ModulePhone.
     */
    @Override
    public void onPause() {
        super.onPause();
        // ModulePhone finished when it opened this screen: leaving the settings reopens it.
        this.startActivity(new Intent(CalendrierParamsPhone.this, ModulePhone.class));
        this.finish();
    }
}

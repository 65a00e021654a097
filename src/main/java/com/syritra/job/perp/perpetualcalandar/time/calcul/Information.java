/*
 * Opens a screen whose content is only the activity_info layout, on top of the BaseActivity setup.
 */
package com.syritra.job.perp.perpetualcalandar.time.calcul;

import android.os.Bundle;

import com.syritra.job.perp.perpetualcalandar.R;

import base.BaseActivity;

public class Information extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }

}

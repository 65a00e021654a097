/*
 * Shows the activity_paramettre_date layout and adds nothing beyond what BaseActivity's onCreate
 * does.
 */
package cog.rhiana.params;

import android.os.Bundle;

import com.syritra.job.perp.perpetualcalandar.R;

import base.BaseActivity;

public class ParamsDate extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_paramettre_date);
    }
}

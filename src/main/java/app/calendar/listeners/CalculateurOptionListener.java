/*
 * Spinner selection handler for the Calculateur screen that either switches between two layout
 * groups or leaves the screen. The choice comes from optionSpinner's first visible position, not
 * from the position argument. At 0 it shows the date-difference and tool layouts, at 1 it shows
 * the date-operation and title layouts, and at any other value it starts launchIntent.
 */
package app.calendar.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syritra.job.perp.perpetualcalandar.Calculateur;

public class CalculateurOptionListener implements AdapterView.OnItemSelectedListener {
    public final Calculateur calculateur;
    /**
     * Started from calculateur only when the spinner's first visible position is neither 0 nor 1.
     */
    public final Intent launchIntent;

    public CalculateurOptionListener(Calculateur calculateur, Intent launchIntent) {
        this.calculateur = calculateur;
        this.launchIntent = launchIntent;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (calculateur.optionSpinner.getFirstVisiblePosition() == 0) {
            calculateur.diffDatesLayout.setVisibility(View.VISIBLE);
            calculateur.calcToolLayout.setVisibility(View.VISIBLE);
            calculateur.operationDateLayout.setVisibility(View.GONE);
            calculateur.titleLayout.setVisibility(View.GONE);
        } else if (calculateur.optionSpinner.getFirstVisiblePosition() == 1) {
            calculateur.diffDatesLayout.setVisibility(View.GONE);
            calculateur.calcToolLayout.setVisibility(View.GONE);
            calculateur.operationDateLayout.setVisibility(View.VISIBLE);
            calculateur.titleLayout.setVisibility(View.VISIBLE);
        } else {
            calculateur.startActivity(launchIntent);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

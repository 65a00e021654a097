/*
 * Click handler for Agenda's choisAnneeMoisCheckBox. It sets agenda.monthOnly from the checked
 * state, calls refreshGenList, and then relabels the checkbox.
 */
package app.calendar.listeners;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.Agenda;
import com.syritra.job.perp.perpetualcalandar.R;

public class MonthToggleListener implements View.OnClickListener {
    public final Agenda agenda;
    /**
     * Built once from the mois and annee string resources joined by "__", and shown while the box
     * is unchecked.
     */
    public final String monthYearLabel;

    public MonthToggleListener(Agenda agenda) {
        this.agenda = agenda;
        this.monthYearLabel = agenda.getResources().getString(R.string.mois) + "__" + agenda.getResources().getString(R.string.annee);
    }

    @Override
    public void onClick(View v) {
        if (agenda.choisAnneeMoisCheckBox.isChecked()) {
            agenda.monthOnly = true;
            agenda.refreshGenList();
            agenda.choisAnneeMoisCheckBox.setText(agenda.getResources().getString(R.string.mois));
        } else {
            agenda.monthOnly = false;
            agenda.refreshGenList();
            agenda.choisAnneeMoisCheckBox.setText(monthYearLabel);
        }
    }
}

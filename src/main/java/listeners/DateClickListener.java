package listeners;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.agenda.AgendaModifieur;

import java.util.ArrayList;

/**
 * AgendaModifieur's OK button (mode 0) and the days of its date dialog (mode 1). A tapped day shows
 * its full label in the date field; OK takes the edited fields, and the picked day if there is
 * one, back to the agenda.
 */
public final class DateClickListener implements View.OnClickListener {
    public final AgendaModifieur modifieur;
    public final int mode;

    public DateClickListener(AgendaModifieur modifieur, int mode) {
        this.modifieur = modifieur;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        AgendaModifieur m = modifieur;
        if (mode == 1) {
            ArrayList<String> label = m.buildDayLabel(v.getId());
            // A blank cell lies outside the month and gives no date.
            if (label.get(1).isEmpty()) return;
            m.pendingDate = label.get(0);
            m.dateView.setText(m.pendingDate);
            return;
        }
        // The fields are copied before openAgenda, so the agenda gets the edited values.
        m.propertyKey = m.titleField.getText().toString();
        m.note = m.noteField.getText().toString();
        m.description = m.descriptionField.getText().toString();
        m.legend = m.legendField.getText().toString();
        m.notifyFlag = m.notificationBox.isChecked();
        m.alarmFlag = m.alarmBox.isChecked();
        m.annualFlag = m.annualBox.isChecked();
        // An empty pendingDate means no day was tapped, so the entry keeps its date.
        if (!m.pendingDate.isEmpty()) {
            // buildDayLabel left the picked day, its month (1 to 12) and year in these fields.
            m.dateText = m.pendingDate;
            m.day = m.tappedDay;
            m.month = m.tappedMonth;
            m.year = m.tappedYear;
        }
        // The stamp is renewed on every OK, even when nothing was edited.
        m.modifiedAt = new ModulePhone().currentTimestamp();
        m.openAgenda();
    }
}

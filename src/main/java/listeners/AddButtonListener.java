package listeners;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.Agenda;

/**
 * The agenda's February and August buttons (modes 0, 1), the add button (2), the button that shows
 * every entry again (3) and the backup dialog's key creation (4).
 */
public final class AddButtonListener implements View.OnClickListener {
    public final Agenda agenda;
    public final int mode;

    /**
     * mode picks the action. Any value other than 0 to 3 acts as the key creation.
     */
    public AddButtonListener(Agenda agenda, int mode) {
        this.agenda = agenda;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                agenda.hideLists();
                agenda.fevSelected = true;
                showMonth(agenda);
                break;
            case 1:
                agenda.hideLists();
                agenda.aouSelected = true;
                showMonth(agenda);
                break;
            case 2:
                // Entries are made from a day of the calendar the agenda was opened from.
                CalendarButtonListener.openCalendar(agenda);
                break;
            case 3:
                agenda.hideLists();
                agenda.genList.setVisibility(View.GONE);
                agenda.anneeList.setVisibility(View.VISIBLE);
                // The whole list is refilled in the current sort order.
                agenda.refreshList(agenda.currentSort);
                break;
            default:
                // The typed key is written once (saveFiles keeps an existing key), then the
                // backup is written with it.
                agenda.keyValue = agenda.clefEditText.getText().toString();
                agenda.hasKey = true;
                agenda.saveFiles();
                agenda.saveData();
                // This closes the backup dialog, the one CalendarButtonListener opens with
                // showDialog(2).
                agenda.dismissDialog(2);
                break;
        }
    }

    /** Shows the list of the month whose flag the caller has just set, for every year. */
    static void showMonth(Agenda agenda) {
        agenda.genList.setVisibility(View.VISIBLE);
        agenda.refreshGenList();
    }
}

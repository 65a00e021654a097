/*
 * Maps mode to one agenda action. Modes 0, 1 and 3 set a month flag and show that month's list
 * through AddButtonListener.showMonth. Mode 2 opens the sort dialog.
 */
package listeners;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.Agenda;

/**
 * The agenda's March and September buttons (modes 0, 1), the sort button (2), the January button
 * (3) and the backup dialog's Restore (4), which replaces the list with the backup's.
 */
public final class SortButtonListener implements View.OnClickListener {
    public final Agenda agenda;
    public final int mode;

    public SortButtonListener(Agenda agenda, int mode) {
        this.agenda = agenda;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                agenda.hideLists();
                agenda.marsSelected = true;
                AddButtonListener.showMonth(agenda);
                break;
            case 1:
                agenda.hideLists();
                agenda.sepSelected = true;
                AddButtonListener.showMonth(agenda);
                break;
            case 2:
                // Dialog 1 is the sort dialog, whose OK button is DeleteButtonListener mode 3.
                agenda.showDialog(1);
                break;
            case 3:
                agenda.hideLists();
                agenda.janSelected = true;
                AddButtonListener.showMonth(agenda);
                break;
            default:
                // keyMode tells restoreKey which backup action to take: 0 is Import
                // (DeleteButtonListener), 1 is Restore (here) and 2 is Fusion
                // (ToggleButtonListener). It must be set before restoreKey runs.
                agenda.keyMode = 1;
                agenda.restoreKey();
                // The list is redrawn with currentSort, so the replaced entries appear in the
                // order the user last chose.
                agenda.refreshList(agenda.currentSort);
                break;
        }
    }
}

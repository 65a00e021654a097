package listeners;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.Agenda;

/**
 * The agenda's April and October buttons (modes 0, 1), the sort dialog's up/down arrows (2) and the
 * backup dialog's Fusion (3), which puts the backup's entries before the current ones.
 */
public final class ToggleButtonListener implements View.OnClickListener {
    /**
     * Mode is fixed at construction and picks the action in onClick.
     */
    public final Agenda agenda;
    public final int mode;

    public ToggleButtonListener(Agenda agenda, int mode) {
        this.agenda = agenda;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // Any mode other than 0, 1 or 2 takes the Fusion branch.
        switch (mode) {
            case 0:
                agenda.hideLists();
                agenda.avrSelected = true;
                AddButtonListener.showMonth(agenda);
                break;
            case 1:
                agenda.hideLists();
                agenda.octSelected = true;
                AddButtonListener.showMonth(agenda);
                break;
            case 2:
                agenda.toggleSortDirection();
                break;
            default:
                // keyMode is set to 2 before restoreKey runs, then the list is redrawn in the
                // current sort so the merged entries show.
                agenda.keyMode = 2;
                agenda.restoreKey();
                agenda.refreshList(agenda.currentSort);
                break;
        }
    }
}

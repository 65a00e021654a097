package listeners;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.Agenda;

import java.util.ArrayList;

/**
 * The agenda's May and November buttons (modes 0, 1), the edit bar's delete button (2), the sort
 * dialog's OK (3) and the backup dialog's Import (4), which replaces the list with the backup's.
 */
public final class DeleteButtonListener implements View.OnClickListener {
    public final Agenda agenda;
    public final int mode;

    public DeleteButtonListener(Agenda agenda, int mode) {
        this.agenda = agenda;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                agenda.hideLists();
                agenda.maiSelected = true;
                AddButtonListener.showMonth(agenda);
                break;
            case 1:
                agenda.hideLists();
                agenda.novSelected = true;
                AddButtonListener.showMonth(agenda);
                break;
            case 2: {
                // The list shows the entries sorted, so the selected one is found in the stored
                // list by its date label, title and creation stamp (fields 0, 2 and 4).
                ArrayList<Object> entries = agenda.entries;
                // slot + 11 < size keeps a trailing partial entry from being read.
                for (int slot = 0; slot + 11 < entries.size(); slot += 12) {
                    if (String.valueOf(entries.get(slot)).equals(agenda.agDate)
                            && String.valueOf(entries.get(slot + 2)).equals(agenda.agProp1)
                            && String.valueOf(entries.get(slot + 4)).equals(agenda.agCreation)) {
                        agenda.removeEntry(slot);
                        // Only the first match is removed, so each delete takes away one of two
                        // identical entries.
                        break;
                    }
                }
                agenda.showMainView();
                break;
            }
            case 3:
                agenda.dismissDialog(1);
                break;
            default:
                // restoreKey reads the mode set just before it: 0 here for Import, 1 in
                // SortButtonListener for Restore.
                agenda.keyMode = 0;
                agenda.restoreKey();
                agenda.refreshList(agenda.currentSort);
                break;
        }
    }
}

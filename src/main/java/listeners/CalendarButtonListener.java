package listeners;

import android.content.Intent;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.Agenda;
import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.ModuleTablette;

/**
 * The agenda's June button (mode 0), the calendar button (1), the edit bar's cancel (2) and the
 * backup button (3).
 */
public final class CalendarButtonListener implements View.OnClickListener {
    public final Agenda agenda;
    public final int mode;

    public CalendarButtonListener(Agenda agenda, int mode) {
        this.agenda = agenda;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                agenda.hideLists();
                agenda.juiSelected = true;
                AddButtonListener.showMonth(agenda);
                break;
            case 1:
                openCalendar(agenda);
                break;
            case 2:
                agenda.showMainView();
                break;
            default:
                // Dialog 2 is the backup dialog, where the mode 4 buttons of the other agenda
                // listeners act.
                agenda.showDialog(2);
                break;
        }
    }

    /**
     * Goes back to the calendar the agenda was last opened from (fileOrigine.txt: "telephone...",
     * "tablette..."), the phone calendar when none is stored, and closes the agenda.
     */
    static void openCalendar(Agenda agenda) {
        String origine = agenda.loadOrigine();
        Class<?> module = origine != null && origine.startsWith("tablette") ? ModuleTablette.class : ModulePhone.class;
        // CLEAR_TOP: when the calendar is already in the task, the activities above it are closed
        // rather than a second copy being stacked.
        agenda.startActivity(new Intent(agenda, module).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        agenda.finish();
    }
}

/*
 * One agenda listener class serves four buttons, and the action is chosen by mode, which is fixed
 * at construction. The month buttons share AddButtonListener.showMonth with the other listener
 * classes.
 */
package listeners;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.Agenda;

/**
 * The agenda's exit button (mode 0), its July and December buttons (1, 2) and the button that
 * deletes every entry (3).
 */
public final class ExitButtonListener implements View.OnClickListener {
    public final Agenda agenda;
    public final int mode;

    public ExitButtonListener(Agenda agenda, int mode) {
        this.agenda = agenda;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                agenda.finish();
                break;
            case 1:
                agenda.hideLists();
                agenda.jueSelected = true;
                AddButtonListener.showMonth(agenda);
                break;
            case 2:
                agenda.hideLists();
                agenda.decSelected = true;
                AddButtonListener.showMonth(agenda);
                break;
            // Any mode other than 0, 1 or 2 lands here, so a new mode needs its own case above
            // this one.
            default:
                // saveData runs right after the clear, so the empty list is stored before the
                // views are refreshed and the main view is shown again.
                agenda.entries.clear();
                agenda.saveData();
                agenda.refreshList(agenda.currentSort);
                agenda.showMainView();
                break;
        }
    }
}

package app.calendar.listeners;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.ModuleTablette;

/**
 * Mode 0 dismisses the agenda dialog; any other mode shows the previous month instead.
 */
public final class TabletteModeClickListener implements View.OnClickListener {
    public final int mode;

    public final ModuleTablette tablette;

    public TabletteModeClickListener(ModuleTablette tablette, int mode) {
        this.mode = mode;
        this.tablette = tablette;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is special-cased; all other values call previousMonth.
        switch (mode) {
            case 0:
                tablette.agendaDialog.cancel();
                break;
            default:
                tablette.previousMonth();
                break;
        }
    }
}

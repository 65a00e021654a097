package ui;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.Agenda;

/** The agenda's edit-bar button that opens the selected entry in AgendaModifieur. */
public final class ModifierClickHandler implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every button.
     */
    public static final ModifierClickHandler INSTANCE = new ModifierClickHandler();

    /**
     * The button's context must be the Agenda activity itself, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onClick(View v) {
        ((Agenda) v.getContext()).openModifier();
    }
}

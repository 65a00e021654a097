/*
 * Click handler shared as two preset instances. Each click reads one static value picked by mode,
 * Lanceur.DEFAULT_MODE for 0 and ModuleTablette.ZERO_VALUE otherwise, and changes no view or
 * state.
 */
package app.calendar.listeners;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.Lanceur;
import com.syritra.job.perp.perpetualcalandar.ModuleTablette;

public final class DataClickListeners implements View.OnClickListener {
    public static final DataClickListeners modeZero = new DataClickListeners(0);
    public static final DataClickListeners modeOne = new DataClickListeners(1);
    /**
     * Only 0 has its own case; every other value takes the default branch.
     */
    public final int mode;

    public DataClickListeners(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                int mode2 = Lanceur.DEFAULT_MODE;
                break;
            }
            default: {
                int mode3 = ModuleTablette.ZERO_VALUE;
                break;
            }
        }
    }
}

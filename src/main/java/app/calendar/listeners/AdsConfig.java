package app.calendar.listeners;

import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.ModuleUnivesel;
import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

/**
 * Three shared instances select a branch by mode. Values 2 and above, and any negative value, take
 * the default branch.
 */
public final class AdsConfig implements j2.c_2 {
    public static final AdsConfig modeZero = new AdsConfig(0);
    public static final AdsConfig modeOne = new AdsConfig(1);
    public static final AdsConfig modeTwo = new AdsConfig(2);
    public final int mode;

    public AdsConfig(int mode) {
        this.mode = mode;
    }

    @Override
    public final void a(j2.b_2 config) {
        // Mode 0 and 1 have their own cases; everything else shares the default case.
        switch (mode) {
            case 0: {
                b2.a_2 calendarEngine = ModulePhone.calendarMath;
                break;
            }
            case 1: {
                int zero = ModuleUnivesel.ZERO_INDEX;
                break;
            }
            default: {
                int defaultMode = TimeCalculator.DEFAULT_MODE;
                break;
            }
        }
    }
}

/*
 * Mobile Ads initialization callback shared as three preset instances that differ only in mode. On
 * completion it ignores the status and reads one static value picked by mode:
 * ModulePhone.calendario for 0, ModuleUnivesel.ZERO_INDEX for 1, and TimeCalculator.INITIAL_CODE
 * otherwise.
 */
package app.calendar.listeners;

import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.ModuleUnivesel;
import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import engine.CalendarEngine;

public final class AdsConfig implements OnInitializationCompleteListener {
    public static final AdsConfig modeZero = new AdsConfig(0);
    public static final AdsConfig modeOne = new AdsConfig(1);
    public static final AdsConfig modeTwo = new AdsConfig(2);
    /**
     * Fixed at construction; any value other than 0 and 1, including a negative one, takes the
     * default branch.
     */
    public final int mode;

    public AdsConfig(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus config) {
        switch (mode) {
            case 0: {
                CalendarEngine calendarEngine = ModulePhone.calendario;
                break;
            }
            case 1: {
                int zero = ModuleUnivesel.ZERO_INDEX;
                break;
            }
            default: {
                int defaultMode = TimeCalculator.INITIAL_CODE;
                break;
            }
        }
    }
}

package app.calendar.listeners;

import com.syritra.job.perp.perpetualcalandar.Calculateur;

/**
 * Single shared instance that holds no state, so one object serves every caller.
 */
public final class StartupCallback implements j2.c_2 {
    public static final StartupCallback INSTANCE = new StartupCallback();

    @Override
    public final void a(j2.b_2 result) {
        int mode = Calculateur.defaultIndex;
    }
}

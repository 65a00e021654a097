package app.calendar.listeners;

import com.syritra.job.perp.perpetualcalandar.ModuleTablette;

/**
 * Single shared instance that holds no state, so one object serves every caller.
 */
public final class TabletteStartupCallback implements j2.c_2 {
    public static final TabletteStartupCallback INSTANCE = new TabletteStartupCallback();

    @Override
    public final void a(j2.b_2 result) {
        int i = ModuleTablette.DEFAULT_MODE;
    }
}

/*
 * Runnable that blocks its thread for 300 ms and then starts an animation. For mode 0 it plays
 * ModuleTablette's moveAnimation on leftPanel; for any other mode it plays ModuleUnivesel's
 * slideAnimation on calendarLayout.
 */
package app.calendar.listeners;

import com.syritra.job.perp.perpetualcalandar.ModuleTablette;
import com.syritra.job.perp.perpetualcalandar.ModuleUnivesel;

import base.BaseActivity;

public final class DelayedAnimationRunnable implements Runnable {
    /**
     * Stored as Object and cast in run outside the try, so it must be a ModuleTablette for mode 0
     * and a ModuleUnivesel otherwise.
     */
    public final Object activity;
    public final int mode;

    public DelayedAnimationRunnable(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ModuleTablette tablette = (ModuleTablette) activity;
                try {
                    Thread.sleep(300);
                    tablette.leftPanel.startAnimation(tablette.moveAnimation);
                } catch (Exception e) {
                }
                break;
            default:
                ModuleUnivesel univesel = (ModuleUnivesel) activity;
                try {
                    Thread.sleep(300);
                    univesel.calendarLayout.startAnimation(univesel.slideAnimation);
                } catch (Exception e2) {
                }
                break;
        }
    }
}

/*
 * Touch handler that finishes the Lanceur activity on the first touch event of any kind and
 * returns true, so the event is consumed.
 */
package app.calendar.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.Lanceur;

public final class PcNonTouchListener implements View.OnTouchListener {
    public final Lanceur lanceur;

    public PcNonTouchListener(Lanceur lanceur) {
        this.lanceur = lanceur;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        lanceur.finish();
        return true;
    }
}

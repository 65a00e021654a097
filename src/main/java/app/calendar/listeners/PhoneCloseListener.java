/*
 * Close-button handler for ModulePhone that marks the close as requested and copies currentState
 * into savedState before finishing the activity.
 */
package app.calendar.listeners;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.ModulePhone;

public class PhoneCloseListener implements View.OnClickListener {
    public final ModulePhone phone;

    public PhoneCloseListener(ModulePhone modulePhone) {
        this.phone = modulePhone;
    }

    @Override
    public void onClick(View v) {
        phone.closeRequested = true;
        phone.savedState = phone.currentState;
        phone.finish();
    }
}

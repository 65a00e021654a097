/*
 * Click handler in a ModulePhone dialog that opens Agenda with the extra "origine_phone" set to
 * "telephoneSansRetoure", then cancels the dialog.
 */
package app.calendar.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.Agenda;
import com.syritra.job.perp.perpetualcalandar.ModulePhone;

public final class PhoneReturnListener implements View.OnClickListener {
    public final ModulePhone phone;
    public final Dialog dialog;

    public PhoneReturnListener(ModulePhone modulePhone, Dialog dialog) {
        phone = modulePhone;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(phone, Agenda.class);
        intent.putExtra("origine_phone", "telephoneSansRetoure");
        phone.startActivity(intent);
        // Reached only if startActivity returns normally, so if the launch throws, the dialog
        // stays open.
        dialog.cancel();
    }
}

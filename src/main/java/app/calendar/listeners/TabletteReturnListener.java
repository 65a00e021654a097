/*
 * Click handler in a ModuleTablette dialog that opens Agenda with the extra "origine_tab" set to
 * "tabletteSansRetour", then cancels the dialog.
 */
package app.calendar.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.Agenda;
import com.syritra.job.perp.perpetualcalandar.ModuleTablette;

public final class TabletteReturnListener implements View.OnClickListener {
    public final ModuleTablette tablette;
    public final Dialog dialog;

    public TabletteReturnListener(ModuleTablette tablette, Dialog dialog) {
        this.tablette = tablette;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(tablette, Agenda.class);
        intent.putExtra("origine_tab", "tabletteSansRetour");
        tablette.startActivity(intent);
        // Reached only if startActivity returns normally; the dialog is cancelled after the launch
        // is requested.
        dialog.cancel();
    }
}

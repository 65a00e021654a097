/*
 * Long-press handler on ModuleTablette. It sets savedFlag to "true", writes it as a serialized
 * object to the app-private file savedFileName, and then opens ParamettreTabCal.
 */
package app.calendar.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cog.rhiana.params.ParamettreTabCal;

import com.syritra.job.perp.perpetualcalandar.ModuleTablette;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

public final class TabletteLongClickListener implements View.OnLongClickListener {
    public final ModuleTablette tablette;

    public TabletteLongClickListener(ModuleTablette tablette) {
        this.tablette = tablette;
    }

    @Override
    public final boolean onLongClick(View v) {
        Intent intent = new Intent(tablette, ParamettreTabCal.class);
        tablette.savedFlag = "true";
        try {
            // MODE_PRIVATE replaces any earlier content of the file; if opening or writing throws,
            // the exception is ignored and the screen still opens.
            FileOutputStream fo = tablette.openFileOutput(tablette.savedFileName, Context.MODE_PRIVATE);
            new ObjectOutputStream(fo).writeObject(tablette.savedFlag);
            fo.close();
        } catch (Exception e) {
        }
        tablette.startActivity(intent);
        return true;
    }
}

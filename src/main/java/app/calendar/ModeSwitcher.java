package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.syritra.job.perp.perpetualcalandar.Lanceur;

/**
 * The mode button of the phone, tablet and universal calendars: it goes back to the chooser
 * (Lanceur) with the boolean extra key=value ("ok"), which makes Lanceur show its buttons instead of
 * reopening the saved module, and closes the calendar. Every caller passes ModuleUnivesel.class as
 * cls; Lanceur, the only reader of the extra, is where the button leads.
 */
public final class ModeSwitcher implements View.OnClickListener {
    public final Context context;
    public final Activity activity;
    public final String key;
    public final boolean value;

    /**
     * cls is not stored, so the button always leads to Lanceur. The constructor registers the
     * object on the button, so creating it is all a caller needs to do.
     */
    public ModeSwitcher(Class<?> cls, Context ctx, Activity activity, Button button, String key, boolean value) {
        this.context = ctx;
        this.activity = activity;
        this.key = key;
        this.value = value;
        button.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(context, Lanceur.class);
        intent.putExtra(key, value);
        context.startActivity(intent);
        // Finishing takes the calendar off the back stack, so going back from Lanceur does not
        // return to it.
        activity.finish();
    }
}

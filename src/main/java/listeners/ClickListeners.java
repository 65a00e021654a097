package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.syritra.job.perp.perpetualcalandar.Agenda;

/** A long press on a row of the agenda's list selects it, as a tap does. */
public final class ClickListeners implements AdapterView.OnItemLongClickListener {
    public final Agenda agenda;

    public ClickListeners(Agenda agenda) {
        this.agenda = agenda;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new AnneeItemClickListener(agenda).onItemClick(parent, view, position, id);
        // Returning true consumes the long press, so no tap follows the selection.
        return true;
    }
}

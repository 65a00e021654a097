package listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.syritra.job.perp.perpetualcalandar.Agenda;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A tap on one of the sort dialog's four labels sorts the list by its key and saves the choice in
 * paramsAgenda.txt as [label, key, ascending], the order the agenda reads it back in.
 */
public final class SortLabelClickListener implements View.OnClickListener {
    public final Agenda agenda;
    public final TextView label;

    public SortLabelClickListener(Agenda agenda, TextView label) {
        this.agenda = agenda;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        Agenda a = agenda;
        String key;
        // Labels are matched by identity with the dialog's views. Any other label, including the
        // date one, sorts by date.
        if (label == a.lettreTextView) {
            key = a.sortLetterKey;
        } else if (label == a.modifieLeTextView) {
            key = a.sortModifiedKey;
        } else if (label == a.creerLeTextView) {
            key = a.sortCreatedKey;
        } else {
            key = a.sortDateKey;
        }
        a.currentSort = key;
        // sortAscending is saved as it stands, since this tap does not change it.
        a.paramsValues = new ArrayList<>(Arrays.asList(label.getText().toString(), key, String.valueOf(a.sortAscending)));
        try {
            FileOutputStream fos = a.openFileOutput(a.paramsFileName, Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(a.paramsValues);
            oos.close();
        } catch (Exception ignored) {
        }
        a.setSortColor(Color.BLUE);
        a.refreshList(key);
    }
}

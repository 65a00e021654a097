package listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.syritra.job.perp.perpetualcalandar.Agenda;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A tap on a row of the agenda's list selects its entry and shows the edit bar. The row's 12 fields
 * are read in AgendaLoader's order (label, title, image, yyyyMMdd, creation, note, description,
 * legend, notification, alarm, annual, modification). Its label, title and creation stamp go to
 * fileDernier.txt, where the agenda finds the old copy when the edited entry comes back.
 */
public final class AnneeItemClickListener implements AdapterView.OnItemClickListener {
    public final Agenda agenda;

    public AnneeItemClickListener(Agenda agenda) {
        this.agenda = agenda;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Agenda a = agenda;
        // The rows hold Booleans at 8 to 10, so they are read as objects.
        List<?> row = ((List<?>) a.sortedStrings).subList(position * 12, position * 12 + 12);
        a.agDate = String.valueOf(row.get(0));
        a.agProp1 = String.valueOf(row.get(1));
        a.agCheminImage = String.valueOf(row.get(2));
        a.agAnneReduite = String.valueOf(row.get(3));
        a.agCreation = String.valueOf(row.get(4));
        a.agNote = String.valueOf(row.get(5));
        a.agDescription = String.valueOf(row.get(6));
        a.agLegende = String.valueOf(row.get(7));
        a.notificationFlag = a.parseBool(row.get(8));
        a.alarmFlag = a.parseBool(row.get(9));
        a.annuelFlag = a.parseBool(row.get(10));
        a.agModification = String.valueOf(row.get(11));
        // A failed write is ignored, and the selection still goes ahead.
        try {
            FileOutputStream fos = a.openFileOutput(a.lastFileName, Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(new ArrayList<>(Arrays.asList(a.agDate, a.agProp1, a.agCreation)));
            oos.close();
        } catch (Exception ignored) {
        }
        a.topRow.setVisibility(View.GONE);
        a.bottomRow.setVisibility(View.VISIBLE);
        a.anneeList.setBackgroundColor(Color.LTGRAY);
        // false marks the edit bar, not the main row, as the one shown.
        a.isMainVisible = false;
    }
}

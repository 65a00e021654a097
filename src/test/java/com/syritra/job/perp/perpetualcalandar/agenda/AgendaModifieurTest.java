/*
 * Drives the agenda entry editor through the agenda list under Robolectric. Each test stores two
 * entries, selects the earlier-dated row and opens the editor with the intent the agenda starts.
 * It then acts on the editor and opens a new agenda with the intent the editor starts, to check
 * its list and stored entries. The tests cover saving, the date dialog in English and French, the
 * picture picker answered by a stub provider, and leaving without saving. The open, reopen, entry
 * and titles helpers come from AgendaTest, and the second open here expects both entries in the
 * list.
 */
package com.syritra.job.perp.perpetualcalandar.agenda;

import static com.syritra.job.perp.perpetualcalandar.AgendaTest.entry;
import static com.syritra.job.perp.perpetualcalandar.AgendaTest.open;
import static com.syritra.job.perp.perpetualcalandar.AgendaTest.reopen;
import static com.syritra.job.perp.perpetualcalandar.AgendaTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.syritra.job.perp.perpetualcalandar.Agenda;
import com.syritra.job.perp.perpetualcalandar.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgendaModifieurTest {

    /** Two entries, stored out of date order; selects the first row (zeta, 5 March 2024) and taps Modifier. */
    static AgendaModifieur modifyFirstRow() {
        // The first call stores omega; the second opens with zeta and keeps the returned agenda,
        // whose list shows the two rows in date order, so row 0 is zeta (2024) ahead of omega
        // (2025).
        open(Agenda.class, entry("Saturday, March 1 - 2025", "omega", 1, 3, 2025, "2"));
        Agenda a = open(Agenda.class, entry("Tuesday, March 5 - 2024", "zeta", 5, 3, 2024, "1"));
        ((ListView) a.findViewById(R.id.list_annee)).performItemClick(null, 0, 0);
        a.findViewById(R.id.btn_ag_modifier).performClick();
        // The agenda finishes as it starts the editor, so its next started intent is the editor's,
        // which is then opened as a new activity.
        assertTrue(a.isFinishing());
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(AgendaModifieur.class.getName(), intent.getComponent().getClassName());
        return open(AgendaModifieur.class, intent);
    }

    /** The agenda that the editor goes back to, started with the editor's intent. */
    static Agenda backToAgenda(AgendaModifieur m) {
        // The editor must have finished; its next started intent is opened as a fresh Agenda, so
        // the returned list shows what the editor saved or left unchanged.
        assertTrue(m.isFinishing());
        return open(Agenda.class, shadowOf(m).getNextStartedActivity());
    }

    /**
     * Pairs each row's date text with its title as "date title", building every row view anew from
     * the adapter with a null convertView, so nothing depends on the list having laid out its
     * children. Before any edit this gives "Tuesday, March 5 - 2024 zeta" first.
     */
    static List<String> rowsWithDates(Agenda a) {
        ListView list = a.findViewById(R.id.list_annee);
        List<String> out = new ArrayList<>();
        List<String> titles = titles(a, R.id.list_annee);
        for (int i = 0; i < titles.size(); i++) {
            TextView date = list.getAdapter().getView(i, null, list).findViewById(R.id.dateItem);
            out.add(date.getText() + " " + titles.get(i));
        }
        return out;
    }

    static String text(AgendaModifieur m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    @Test
    public void theEntryShowsAndItsNewDateAndTitleReplaceItOnOk() {
        AgendaModifieur m = modifyFirstRow();
        assertEquals("Tuesday, March 5 - 2024", text(m, R.id.recupDate));
        assertEquals("zeta", text(m, R.id.recupTitre));
        assertEquals("leg zeta", text(m, R.id.agenda_legende));
        assertFalse(((CheckBox) m.findViewById(R.id.agenda_notification)).isChecked());
        assertTrue(((CheckBox) m.findViewById(R.id.agenda_alarme)).isChecked());
        assertTrue(((CheckBox) m.findViewById(R.id.agenda_annuel)).isChecked());

        // Tapping the date field opens the month dialog on the entry's month, March 2024, whose
        // day cells are the editor's dayCells array in week order.
        m.findViewById(R.id.recupDate).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // March 2024 starts on a Friday: the sixth cell of a week that starts on Sunday.
        assertEquals("1", m.dayCells[5].getText().toString());
        // Next moves to April, and two Previous presses land on February 2024, which starts on a
        // Thursday, so its 1st sits in cell 4.
        d.findViewById(R.id.ag_c_suiv).performClick();
        assertEquals("April", ((TextView) d.findViewById(R.id.ag_mois)).getText().toString().trim());
        d.findViewById(R.id.ag_c_prec).performClick();
        d.findViewById(R.id.ag_c_prec).performClick();
        assertEquals("February", ((TextView) d.findViewById(R.id.ag_mois)).getText().toString().trim());
        // A blank cell before the 1st gives no date.
        m.dayCells[0].performClick();
        assertEquals("Tuesday, March 5 - 2024", text(m, R.id.recupDate));
        // Cell 10 is six cells after the 1st in cell 4, so it is the 7th, Wednesday 7 February
        // 2024. The pick shows in the date field at once, before OK closes the dialog.
        m.dayCells[10].performClick();
        assertEquals("Wednesday, February 7 - 2024", text(m, R.id.recupDate));
        d.findViewById(R.id.ag_c_ok).performClick();
        assertFalse(d.isShowing());

        ((EditText) m.findViewById(R.id.recupTitre)).setText("zeta 2");
        // OK saves the new date and title into the same entry, and the list then puts February
        // 2024 ahead of omega. reopen() reads the stored entries again and shows the change was
        // kept.
        m.findViewById(R.id.btnOk).performClick();
        Agenda a = backToAgenda(m);
        assertEquals(Arrays.asList("Wednesday, February 7 - 2024 zeta 2", "Saturday, March 1 - 2025 omega"), rowsWithDates(a));
        // The count of 24 is the same as after a cancelled edit, so the edit did not add to
        // entries.
        assertEquals(24, a.entries.size());
        assertEquals(Arrays.asList("Wednesday, February 7 - 2024 zeta 2", "Saturday, March 1 - 2025 omega"), rowsWithDates(reopen()));
    }

    @Test
    @Config(qualifiers = "fr")
    public void inFrenchTheDateDialogStartsOnMonday() {
        // With French settings the week starts on Monday, so Friday 1 March moves from cell 5 to
        // cell 4. Cell 10 then holds the 7th, a Thursday, shown in the French date pattern.
        AgendaModifieur m = modifyFirstRow();
        m.findViewById(R.id.recupDate).performClick();
        assertEquals("1", m.dayCells[4].getText().toString());
        assertEquals("Lun", m.weekdayLabel1.getText().toString());
        m.dayCells[10].performClick();
        assertEquals("Jeudi, 7 Mars 2024", text(m, R.id.recupDate));
    }

    /** The media store's answer to the picker's result: the picked picture's file. */
    public static class Pictures extends ContentProvider {
        /**
         * Static so the test can set the file path before the provider is asked. Every query,
         * whatever its uri or arguments, returns one row with that path in the _data column.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void thePictureCanBeChanged() throws Exception {
        // Android creates the manifest's providers as the app starts; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(Pictures.class, "pictures");
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picture.png");
        // An empty file is enough, since only its path has to reach the stored entry.
        new FileOutputStream(picture).close();
        Pictures.path = picture.getPath();

        AgendaModifieur m = modifyFirstRow();
        // Tapping the picture starts an ACTION_PICK activity for a result. The test answers it
        // itself with RESULT_OK and a uri served by the Pictures provider.
        m.findViewById(R.id.recupImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(24, pick.requestCode);
        shadowOf(m).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/1")));
        m.findViewById(R.id.btnOk).performClick();
        Agenda a = backToAgenda(m);
        // The picked file's path is expected in entries right after the title zeta.
        assertEquals(picture.getPath(), a.entries.get(a.entries.indexOf("zeta") + 1));
    }

    @Test
    public void annulerAndTheBackKeyGoBackWithTheEntryUnchanged() {
        // Cancel is checked first, then the back key on a second editor; both must return to an
        // agenda whose rows and entry count match the start.
        AgendaModifieur m = modifyFirstRow();
        ((EditText) m.findViewById(R.id.recupTitre)).setText("changed");
        m.findViewById(R.id.btnAnnuler).performClick();
        List<String> before = Arrays.asList("Tuesday, March 5 - 2024 zeta", "Saturday, March 1 - 2025 omega");
        Agenda a = backToAgenda(m);
        assertEquals(before, rowsWithDates(a));
        assertEquals(24, a.entries.size());

        ((ListView) a.findViewById(R.id.list_annee)).performItemClick(null, 0, 0);
        a.findViewById(R.id.btn_ag_modifier).performClick();
        // The second editor is opened from the agenda the first one returned to, after reselecting
        // row 0 there.
        m = open(AgendaModifieur.class, shadowOf(a).getNextStartedActivity());
        ((EditText) m.findViewById(R.id.recupTitre)).setText("changed");
        // Activity acts on back when a tracked key press is released, so both the down and the up
        // event are sent.
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(before, rowsWithDates(backToAgenda(m)));
    }
}

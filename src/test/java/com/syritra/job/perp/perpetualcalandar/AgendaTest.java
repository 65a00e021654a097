/*
 * Drives the Agenda activity through Robolectric. It feeds entries in as the calendars' day
 * dialogs send them and reads the rows the list adapters draw. Stored entries outlive each
 * instance, so within a test every open or reopen sees what earlier steps saved. The tests cover
 * adding from the phone and tablet calendars, month filtering, the sort dialog and its saved
 * choice, and AgendaLoader's record layout. They also cover time stamps, the edit bar, the keyed
 * backup dialog and the way back to the calendar the agenda came from.
 */
package com.syritra.job.perp.perpetualcalandar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import agenda.sort.AgendaLoader;

import cog.rhiana.LayoutCase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    /** An entry as the phone calendar's day dialog sends it to the agenda (ModulePhone.fillAgendaDialog). */
    public static Intent entry(String label, String title, int day, int month, int year, String created) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Agenda.class);
        // The value telephone under origine_phone marks the intent as coming from the phone
        // calendar's dialog. The month is 1-based here, so March is 3.
        i.putExtra("origine_phone", "telephone");
        i.putExtra("dateKey", label);
        i.putExtra("proprieteKey", title);
        i.putExtra("jourCoutantKey", String.valueOf(day));
        i.putExtra("moisCourentKey", String.valueOf(month));
        i.putExtra("anneeCouranteKey", String.valueOf(year));
        i.putExtra("agendaKey", true);
        i.putExtra("noteKey", "");
        i.putExtra("descriptionKey", "");
        i.putExtra("legendeKey", "leg " + title);
        i.putExtra("notificatioKey", false);
        i.putExtra("alarmeKey", true);
        i.putExtra("annuelKey", true);
        i.putExtra("cheminImageKey", "");
        // tempsCreation is the creation stamp that the creation sort compares; threeEntries gives
        // 3, 1 and 2.
        i.putExtra("tempsCreation", created);
        return i;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity to resumed; idling the main looper then runs whatever it posted
        // before the test reads its views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Restarts the agenda with no extras, as after a restart of the app. */
    public static Agenda reopen() {
        return open(Agenda.class, new Intent(RuntimeEnvironment.getApplication(), Agenda.class));
    }

    /** The titles the given list shows, row by row, as its adapter draws them. */
    public static List<String> titles(Agenda a, int listId) {
        // Each row is built through the adapter's getView with no recycled view, so rows outside
        // the screen are read too.
        ListView list = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.titreItem)).getText().toString());
        }
        return out;
    }

    static List<String> rows(Agenda a) {
        // list_annee is the list of all entries that the tests call the year list.
        return titles(a, R.id.list_annee);
    }

    static String dateOfRow(Agenda a, int i) {
        // Reads the date text of one row of the year list, drawn the same way as in titles.
        ListView list = a.findViewById(R.id.list_annee);
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.dateItem)).getText().toString();
    }

    /** Three entries whose date, title and creation orders all differ; stored in none of those orders. */
    static Agenda threeEntries() {
        // Each open stores one more entry; the last instance returned already lists all three.
        open(Agenda.class, entry("Tuesday, March 5 - 2024", "alpha", 5, 3, 2024, "3"));
        open(Agenda.class, entry("Saturday, March 1 - 2025", "bravo", 1, 3, 2025, "1"));
        return open(Agenda.class, entry("Monday, January 1 - 2024", "charlie", 1, 1, 2024, "2"));
    }

    static void select(Agenda a, int row) {
        ((ListView) a.findViewById(R.id.list_annee)).performItemClick(null, row, row);
    }

    static LayoutCase dayCell(LayoutCase[] cells, String day) {
        // Null slots in the cell array are skipped; a day that no cell shows fails the test.
        for (LayoutCase c : cells) {
            if (c != null && day.equals(c.getText())) return c;
        }
        throw new AssertionError("no cell " + day);
    }

    static Intent addFromDayDialog(Activity calendar, LayoutCase cell, String title) {
        // Tapping a day opens its dialog, and OK there makes the calendar start Agenda. That
        // started intent is returned so the test can open it.
        cell.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_prop)).setText(title);
        d.findViewById(R.id.btnOk).performClick();
        return shadowOf(calendar).getNextStartedActivity();
    }

    @Test
    public void entriesAddedFromThePhoneAndTabletCalendarsShowAndStayAfterARestart() {
        ModulePhone phone = open(ModulePhone.class, new Intent());
        // Phone and tablet each add an entry through their own day dialogs; the second Agenda
        // lists both, so they share one store.
        Agenda a = open(Agenda.class, addFromDayDialog(phone, dayCell(phone.layoutCases, "15"), "Dentist"));
        assertEquals(Arrays.asList("Dentist"), rows(a));
        ModuleTablette tablet = open(ModuleTablette.class, new Intent());
        a = open(Agenda.class, addFromDayDialog(tablet, dayCell(tablet.dayCells, "16"), "Meeting"));
        assertEquals(Arrays.asList("Dentist", "Meeting"), rows(a));

        a = reopen();
        assertEquals(Arrays.asList("Dentist", "Meeting"), rows(a));
        // Each entry keeps its 12 fields in place: label, yyyyMMdd, title, ...
        assertEquals("Dentist", a.entries.get(2));
        // The second field, the date, ends with 15, the day tapped on the phone.
        assertTrue(String.valueOf(a.entries.get(1)).endsWith("15"));
        // The second row's date text carries 16, the day tapped on the tablet.
        assertTrue(dateOfRow(a, 1).contains("16"));
    }

    @Test
    public void monthButtonsShowThatMonthOfEveryYearAndTheBoxNarrowsOrWidensIt() {
        Agenda a = threeEntries();
        // A fourth entry, delta on 31 December 2023, is stored, and the agenda is reopened so its
        // list reads all four.
        open(Agenda.class, entry("Sunday, December 31 - 2023", "delta", 31, 12, 2023, "4"));
        a = reopen();
        int[] buttons = {R.id.btn_ag_jan, R.id.btn_ag_fev, R.id.btn_ag_mars, R.id.btn_ag_avr, R.id.btn_ag_mai, R.id.btn_ag_jui,
                R.id.btn_ag_jue, R.id.btn_ag_aou, R.id.btn_ag_sep, R.id.btn_ag_oct, R.id.btn_ag_nov, R.id.btn_ag_dec};
        CheckBox box = a.findViewById(R.id.choisAnnee_mois);
        assertEquals("Month__Year", box.getText().toString());
        // One click turns the box from Month__Year to Month. In that mode each month button shows,
        // in list_gen, only that month's entries from every year.
        box.performClick();
        assertEquals("Month", box.getText().toString());
        for (int m = 0; m < 12; m++) {
            a.findViewById(buttons[m]).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.list_gen).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.list_annee).getVisibility());
            // January holds charlie, March holds alpha of 2024 and bravo of 2025, and December
            // holds delta; every other month gives an empty list.
            List<String> expected = m == 0 ? Arrays.asList("charlie") : m == 2 ? Arrays.asList("alpha", "bravo")
                    : m == 11 ? Arrays.asList("delta") : new ArrayList<>();
            assertEquals("month " + (m + 1), expected, titles(a, R.id.list_gen));
        }
        a.findViewById(R.id.btn_ag_mars).performClick();
        // Month and year: every entry in date order, those of other months left blank.
        box.performClick();
        assertEquals("Month__Year", box.getText().toString());
        assertEquals(Arrays.asList("", "", "alpha", "bravo"), titles(a, R.id.list_gen));

        // anneebtn brings back the year list, in date order from oldest to newest.
        a.findViewById(R.id.anneebtn).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.list_gen).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.list_annee).getVisibility());
        assertEquals(Arrays.asList("delta", "charlie", "alpha", "bravo"), rows(a));
    }

    @Test
    public void theSortDialogSortsByEachKeyBothWaysAndItsChoiceComesBack() {
        Agenda a = threeEntries();
        // First run, no choice saved yet: by date, each row's date with its own title.
        assertEquals(Arrays.asList("charlie", "alpha", "bravo"), rows(a));
        assertEquals("Tuesday, March 5 - 2024", dateOfRow(a, 1));

        // trie opens the sort dialog. Each key button re-sorts the list at once, and
        // montant_descendant reverses the current direction, which typeTriAffiche spells out.
        a.findViewById(R.id.trie).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView direction = d.findViewById(R.id.typeTriAffiche);
        // The arrows before any key on a first run.
        d.findViewById(R.id.montant_descendant).performClick();
        // No key chosen yet means the date order, so reversing it puts the newest first.
        assertEquals(Arrays.asList("bravo", "alpha", "charlie"), rows(a));
        assertEquals("from Z to A", direction.getText().toString());
        // Choosing the title key keeps the Z-to-A direction: charlie, bravo, alpha.
        d.findViewById(R.id.tri_lettre).performClick();
        assertEquals(Arrays.asList("charlie", "bravo", "alpha"), rows(a));
        d.findViewById(R.id.montant_descendant).performClick();
        assertEquals("from A to Z", direction.getText().toString());
        assertEquals(Arrays.asList("alpha", "bravo", "charlie"), rows(a));
        // tri_modifier_le orders by modification stamp in the A-to-Z direction chosen just before.
        d.findViewById(R.id.tri_modifier_le).performClick();
        assertEquals(Arrays.asList("bravo", "charlie", "alpha"), rows(a));
        d.findViewById(R.id.tri_date).performClick();
        assertEquals(Arrays.asList("charlie", "alpha", "bravo"), rows(a));
        // Creation stamps reversed run 3, 2, 1, which is alpha, charlie, bravo.
        d.findViewById(R.id.tri_creer_le).performClick();
        d.findViewById(R.id.montant_descendant).performClick();
        assertEquals(Arrays.asList("alpha", "charlie", "bravo"), rows(a));
        // ok_trie closes the dialog; the chosen key and direction are kept and come back after a
        // restart.
        d.findViewById(R.id.ok_trie).performClick();
        assertFalse(d.isShowing());

        a = reopen();
        assertEquals(Arrays.asList("alpha", "charlie", "bravo"), rows(a));
        a.findViewById(R.id.trie).performClick();
        d = ShadowDialog.getLatestDialog();
        // The saved key is shown blue in the dialog and the other keys black.
        assertEquals(Color.BLUE, ((TextView) d.findViewById(R.id.tri_creer_le)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) d.findViewById(R.id.tri_date)).getCurrentTextColor());
        assertEquals("from Z to A", ((TextView) d.findViewById(R.id.typeTriAffiche)).getText().toString());
    }

    @Test
    public void aSortKeyOfNoLabelSortsByDateAndKeepsEachRecordWhole() {
        ArrayList<String> stored = new ArrayList<>();
        // Three stored records of 12 fields each, in the stored layout: label, yyyyMMdd, title,
        // then nine more, kept out of date order.
        for (String[] r : new String[][] {{"Saturday, March 1 - 2025", "20250301", "bravo"},
                {"Tuesday, March 5 - 2024", "20240305", "alpha"}, {"Monday, January 1 - 2024", "20240101", "charlie"}}) {
            stored.addAll(Arrays.asList(r[0], r[1], r[2], "", "1", "", "", "", "false", "true", "true", "1"));
        }
        // Sorted records come out as label, title, detail, yyyyMMdd, ...
        ArrayList<Object> sorted = new AgendaLoader().loadEntries(stored, "par heure", true);
        // Each sorted record still spans 12 places, so record n starts at 12 times n.
        assertEquals(Arrays.asList("Monday, January 1 - 2024", "charlie", "", "20240101"), sorted.subList(0, 4));
        assertEquals(Arrays.asList("Tuesday, March 5 - 2024", "alpha", "", "20240305"), sorted.subList(12, 16));
        assertEquals(Arrays.asList("Saturday, March 1 - 2025", "bravo", "", "20250301"), sorted.subList(24, 28));
    }

    @Test
    public void creationAndModificationStampsCountHoursFromMidnight() {
        // Sorting by creation or modification compares these stamps as text: 3 pm must come after 11 am.
        TimeZone saved = TimeZone.getDefault();
        // Picks the zone whose local hour is now 15: offset is the hours from UTC to 15, written
        // as a negative offset when above 12. At 10 UTC the offset is 5, giving GMT+5. At 20 UTC
        // it is 19, giving GMT-5.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = (15 - utcHour + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(offset > 12 ? "GMT-" + (24 - offset) : "GMT+" + offset));
        try {
            // yyyy, the month, dd, then the hour.
            assertEquals("15", new ModulePhone().currentTimestamp().substring(8, 10));
        } finally {
            // The default zone belongs to the whole JVM, so it is restored even when the assertion
            // fails.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void selectShowsTheEditBarWhereAnnulerSupprimerAndEffacerToutWork() {
        Agenda a = threeEntries();
        // Selecting a row swaps the normal button row row1 for the edit bar row2; Annuler swaps
        // them back.
        select(a, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.row2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.row1).getVisibility());
        a.findViewById(R.id.btn_ag_annuler).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.row2).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.row1).getVisibility());

        // A long press on the second row (alpha, stored first) selects it too; Supprimer deletes it alone.
        ListView list = a.findViewById(R.id.list_annee);
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.row2).getVisibility());
        // Supprimer removes only alpha and brings back row1; a reopen shows the deletion was
        // stored.
        a.findViewById(R.id.btn_ag_supr).performClick();
        assertEquals(Arrays.asList("charlie", "bravo"), rows(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.row1).getVisibility());
        assertEquals(Arrays.asList("charlie", "bravo"), rows(reopen()));

        a = reopen();
        select(a, 1);
        // Effacer tout on the edit bar clears every entry, both on screen and in storage.
        a.findViewById(R.id.effacer_tout).performClick();
        assertEquals(new ArrayList<String>(), rows(a));
        assertEquals(new ArrayList<String>(), rows(reopen()));
    }

    static Dialog backupDialog(Agenda a, String key) {
        // Opens the backup dialog with sauver and types the key; the caller presses the button it
        // wants.
        a.findViewById(R.id.sauver).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.saisir_clef)).setText(key);
        return d;
    }

    @Test
    public void aKeyMadeInTheBackupDialogLetsRestaurerImporterAndFusionBringTheListBack() {
        // No backup yet: Restaurer says why and changes nothing.
        Agenda a = reopen();
        // With no backup yet, Restaurer shows a toast starting with Erreur and the
        // FileNotFoundException.
        backupDialog(a, "secret").findViewById(R.id.btnRestore).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Erreur java.io.FileNotFoundException"));

        open(Agenda.class, entry("Tuesday, March 5 - 2024", "alpha", 5, 3, 2024, "1"));
        a = open(Agenda.class, entry("Saturday, March 1 - 2025", "bravo", 1, 3, 2025, "2"));
        Dialog d = backupDialog(a, "secret");
        // creerClef writes huhff.key and .huhff.fof into FilesCP/Files under external storage and
        // closes the dialog.
        d.findViewById(R.id.creerClef).performClick();
        assertFalse(d.isShowing());
        File folder = new File(Environment.getExternalStorageDirectory(), "FilesCP/Files");
        assertTrue(new File(folder, "huhff.key").isFile());
        assertTrue(new File(folder, ".huhff.fof").isFile());

        select(a, 0);
        a.findViewById(R.id.effacer_tout).performClick();
        // A wrong key shows INVALIDATE KEY followed by that key and restores nothing.
        backupDialog(a, "wrong").findViewById(R.id.btnRestore).performClick();
        assertEquals("INVALIDATE KEY wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(new ArrayList<String>(), rows(a));

        // The right key brings back the two saved entries.
        backupDialog(a, "secret").findViewById(R.id.btnRestore).performClick();
        assertEquals(Arrays.asList("alpha", "bravo"), rows(a));
        select(a, 0);
        a.findViewById(R.id.effacer_tout).performClick();
        // btnImport also fills the emptied list with the saved entries.
        backupDialog(a, "secret").findViewById(R.id.btnImport).performClick();
        assertEquals(Arrays.asList("alpha", "bravo"), rows(a));
        // Fusion puts the backup's entries beside the ones already there.
        backupDialog(a, "secret").findViewById(R.id.btnFision).performClick();
        // The two entries present plus the two from the backup make four, and the merged list is
        // stored.
        assertEquals(4, rows(a).size());
        assertEquals(4, rows(reopen()).size());
    }

    @Test
    public void leaveOrGoBackToTheCalendarTheAgendaCameFrom() {
        // Opened by the tablet's agenda button, then started again without extras (as after an edit).
        Intent fromTablet = new Intent(RuntimeEnvironment.getApplication(), Agenda.class).putExtra("origine_tab", "tabletteSansRetour");
        // The origin given at this first open is kept. The agenda reopened without extras still
        // sends btn_ag_calendrier to ModuleTablette and finishes.
        open(Agenda.class, fromTablet);
        Agenda a = reopen();
        a.findViewById(R.id.btn_ag_calendrier).performClick();
        assertEquals(ModuleTablette.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // With telephoneSansRetoure as origin, btn_ag_add starts ModulePhone.
        a = open(Agenda.class, new Intent(RuntimeEnvironment.getApplication(), Agenda.class).putExtra("origine_phone", "telephoneSansRetoure"));
        a.findViewById(R.id.btn_ag_add).performClick();
        assertEquals(ModulePhone.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a = reopen();
        // Exit finishes the agenda without starting another screen.
        a.findViewById(R.id.btn_ag_exit).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}

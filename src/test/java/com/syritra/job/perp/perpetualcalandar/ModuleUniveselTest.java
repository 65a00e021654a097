/*
 * Robolectric tests drive the calendar screen through intents, touches and clicks, then read its
 * title views, day cells, image views and saved file. They check the shown month, swipe navigation
 * across year ends, the title editor round trip, the mode button, and how records are kept per
 * month number. Helpers at the top start an activity and drain the main looper, wait for Picasso's
 * pictures, send a swipe to one day cell and flatten the grid's text. The saved records live in a
 * file under the app's files directory, so records written earlier in a test are seen by its later
 * starts.
 */
package com.syritra.job.perp.perpetualcalandar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.MonthCalendar;

import cog.rhiana.LayoutCase;
import cog.rhiana.params.ParamettreUniCal;
import cog.rhiana.params.ParamettreUniCalTest;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ModuleUniveselTest {

    @Before
    public void picasso() {
        // What Android does at the app's start from the manifest's provider: Picasso.get() needs it.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Starts the activity by its intent, as Android does, and lets its posted work run. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through its create, start and resume callbacks. The idle()
        // after it then runs work they posted to the main looper, which would otherwise still be
        // pending when the tests read the views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * With a null month no extras are added, so the activity falls back to its own defaults. The
     * year is only sent together with a month.
     */
    static ModuleUnivesel universal(String month, String year) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleUnivesel.class);
        if (month != null) intent.putExtra("mois", month).putExtra("annees", year);
        return start(ModuleUnivesel.class, intent);
    }

    /** The width of the picture the view shows once Picasso has loaded it on its own threads. */
    public static int shownWidth(ImageView view) throws InterruptedException {
        // At most 300 rounds of 50 ms real sleep plus 100 ms of looper time, so about 15 s of wall
        // time. If no picture arrives, the test fails on the getBitmap call below.
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            Thread.sleep(50); // Picasso decodes on its threads, then batches for 200 ms of the looper clock
            // idleFor moves the paused looper's clock forward, so delayed messages become due; a
            // plain idle() would only run what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    static void swipe(ModuleUnivesel a, float fromX, float toX) {
        // The gesture always goes to the same day cell, so x and y are in that cell's coordinates,
        // with y fixed at 40.
        LayoutCase cell = a.calendarGrid.dayCell17;
        long t = SystemClock.uptimeMillis();
        // Only a DOWN and an UP are sent, sharing the down time t and 80 ms apart, so the whole
        // gesture is the x change between them.
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 40, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, toX, 40, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.dateUC)).getText().toString();
    }

    static String monthTitle(Activity a) {
        return ((TextView) a.findViewById(R.id.texteUC)).getText().toString();
    }

    /**
     * Every cell adds its text plus a comma, so empty cells show as empty fields. A month whose
     * day 1 falls on a Friday starts ",,,,1,2,".
     */
    static String cells(ModuleUnivesel a) {
        StringBuilder sb = new StringBuilder();
        for (LayoutCase cell : a.calendarGrid.dayCells) sb.append(cell.getText()).append(',');
        return sb.toString();
    }

    static boolean marked(LayoutCase cell) {
        // A cell counts as marked when its background drawable was created from the
        // arrier_plan_date resource, which the shadow records.
        return shadowOf(cell.getBackground()).getCreatedFromResId() == R.drawable.arrier_plan_date;
    }

    @Test
    public void showsTheCurrentMonthWithItsHeadersTitleDefaultsAndToday() throws Exception {
        ModuleUnivesel a = universal(null, null);
        Calendar now = Calendar.getInstance();

        // %<tY reuses the previous argument, and the title has two spaces between the English
        // month name and the year, e.g. "December  2023".
        assertEquals(String.format(Locale.ENGLISH, "%tB  %<tY", now), title(a));
        assertEquals("EXEMPLE", monthTitle(a));
        assertEquals(64, shownWidth(a.findViewById(R.id.imageUC))); // the bundled imagebg
        int[] headers = {R.id.ntabP_txt_lun, R.id.ntabP_txt_mar, R.id.ntabP_txt_mer, R.id.ntabP_txt_jeu,
                R.id.ntabP_txt_ven, R.id.ntabP_txt_sam, R.id.ntabP_txt_dim};
        String[] days = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        for (int i = 0; i < 7; i++) assertEquals(days[i], ((TextView) a.findViewById(headers[i])).getText());

        // Monday-first: day 1 sits in its weekday's column, the month's last day closes the run.
        Calendar first = (Calendar) now.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, and (d + 5) % 7 turns it into a Monday-first
        // column. Monday gives 7 % 7 = 0, Sunday gives 6, and Friday gives 11 % 7 = 4, the four
        // empty cells before December 2023's day 1.
        int offset = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int length = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 42 cells are six rows of seven. Cells before the offset and after the last day must be
        // empty.
        for (int i = 0; i < 42; i++) {
            LayoutCase cell = a.calendarGrid.dayCells[i];
            int day = i - offset + 1;
            assertEquals(day >= 1 && day <= length ? String.valueOf(day) : "", cell.getText());
            // Cells outside the month give day values at or below 0 or above length, so they never
            // match today. Exactly one cell expects the mark and red text.
            boolean today = day == now.get(Calendar.DAY_OF_MONTH);
            assertEquals("cell " + i, today, marked(cell));
            assertEquals(today ? Color.RED : Color.BLACK, ((TextView) cell.getChildAt(0)).getCurrentTextColor());
        }
        a.calendarGrid.dayCells[offset].performClick(); // a day tap is taken and changes nothing
        assertEquals("1", a.calendarGrid.dayCells[offset].getText());
    }

    @Test
    public void swipesStepTheMonthAcrossYearEndsWithTheSlide() throws Exception {
        // "11" shows December, so the month extra is zero-based like Calendar.MONTH.
        ModuleUnivesel a = universal("11", "2023");
        assertEquals("December  2023", title(a));
        assertTrue(cells(a).startsWith(",,,,1,2,"));

        // 400 to 100 moves the finger 300 px left.
        swipe(a, 400, 100); // finger to the left: next month, into the next year
        assertEquals("January  2024", title(a));
        // January 2024 starts on a Monday, so it has no leading empty cells. ",31,," shows the run
        // stops at 31 and the cells after it are empty.
        assertTrue(cells(a).startsWith("1,2,"));
        assertTrue(cells(a).contains(",31,,"));
        // The slide back in (move0) starts 300 ms later on its own thread.
        for (int i = 0; i < 100 && a.calendarLayout.getAnimation() != a.slideAnimation; i++) Thread.sleep(50);
        assertSame(a.slideAnimation, a.calendarLayout.getAnimation());

        // From January 2024 two right swipes go to December, then November 2023. November 1 is a
        // Wednesday, giving an offset of 2.
        swipe(a, 100, 400); // finger to the right: back into the previous year
        swipe(a, 100, 400);
        assertEquals("November  2023", title(a));
        assertTrue(cells(a).startsWith(",,1,2,"));
        assertTrue(cells(a).contains(",30,,"));

        // A 50 px change in x is below whatever distance the screen needs, while the 300 px swipes
        // above pass it.
        swipe(a, 100, 150); // a short drag is no swipe
        assertEquals("November  2023", title(a));
        for (LayoutCase cell : a.calendarGrid.dayCells) assertTrue(!marked(cell)); // not the current month
    }

    @Test
    public void titleTapEditsTheMonthsTitleAndPictureWhichStaySaved() throws Exception {
        ModuleUnivesel a = universal(null, null);
        Calendar now = Calendar.getInstance();
        // Month is the zero-based Calendar.MONTH, as text, which is the form the saved record
        // holds.
        String month = String.valueOf(now.get(Calendar.MONTH)), year = String.valueOf(now.get(Calendar.YEAR));

        a.findViewById(R.id.texteUC).performClick();
        // The title tap starts the editor and finishes this screen. The captured intent is
        // replayed to start the editor with the extras it was given.
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertTrue(a.isFinishing());
        ParamettreUniCal p = start(ParamettreUniCal.class, edit);
        assertEquals("EXEMPLE", ((EditText) p.findViewById(R.id.champs_mois)).getText().toString());

        // The picture is recognised later by its width of 7 once it has loaded.
        File picture = ParamettreUniCalTest.picture(7, 3);
        p.findViewById(R.id.imageParamsUC).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        Uri chosen = ParamettreUniCalTest.gallery(picture.getPath());
        // receiveResult hands the editor the pick result as if the gallery had returned the chosen
        // Uri.
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(7, shownWidth(p.findViewById(R.id.imageParamsUC)));

        ((EditText) p.findViewById(R.id.champs_mois)).setText("Vacances");
        p.findViewById(R.id.texteMoisOk).performClick();
        assertTrue(p.isFinishing());
        // The OK tap starts the calendar screen with the edited values and finishes the editor.
        // Starting from that intent is what writes the record read back below.
        ModuleUnivesel back = start(ModuleUnivesel.class, shadowOf(p).getNextStartedActivity());
        assertEquals(String.format(Locale.ENGLISH, "%tB  %<tY", now), title(back));
        assertEquals("Vacances", monthTitle(back));
        assertEquals(7, shownWidth(back.findViewById(R.id.imageUC)));

        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "uniCal.txt");
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(saved))) {
            // The file holds one serialized list, five strings per record in the order of the
            // texte, mois, annees, couleur and chemin extras.
            assertEquals(Arrays.asList("Vacances", month, year, "", picture.getPath()), in.readObject());
        }

        // The next start, with no extras, shows the saved title and picture; the title tap hands
        // them to the editor again.
        ModuleUnivesel again = universal(null, null);
        assertEquals("Vacances", monthTitle(again));
        assertEquals(7, shownWidth(again.findViewById(R.id.imageUC)));
        again.findViewById(R.id.texteUC).performClick();
        ParamettreUniCal p2 = start(ParamettreUniCal.class, shadowOf(again).getNextStartedActivity());
        assertEquals("Vacances", ((EditText) p2.findViewById(R.id.champs_mois)).getText().toString());
        assertEquals(7, shownWidth(p2.findViewById(R.id.imageParamsUC)));
    }

    @Test
    public void modeButtonGoesBackToTheChooser() {
        ModuleUnivesel a = universal(null, null);
        a.findViewById(R.id.btn_mode_univ).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The mode button goes to Lanceur with the boolean extra "ok" set, and closes this screen.
        assertEquals(Lanceur.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ok", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void oneSavedRecordPerMonthNumberKeptByAnEmptyTitle() throws Exception {
        // Each start copies this base with new Intent(save) before adding extras, so the base
        // keeps only these four values.
        Intent save = new Intent(RuntimeEnvironment.getApplication(), ModuleUnivesel.class)
                .putExtra("mois", "4").putExtra("annees", "2025").putExtra("couleur", "").putExtra("chemin", "aaa");
        start(ModuleUnivesel.class, new Intent(save).putExtra("texte", "Mai"));
        start(ModuleUnivesel.class, new Intent(save).putExtra("mois", "5").putExtra("texte", "Juin"));
        // A new title for month "4" replaces that month's record instead of adding a second one.
        // The list below shows the replaced record moved after June's.
        start(ModuleUnivesel.class, new Intent(save).putExtra("texte", "Printemps")); // replaces May's record
        // An empty title writes nothing, and the screen shows the title already saved for that
        // month.
        ModuleUnivesel empty = start(ModuleUnivesel.class, new Intent(save).putExtra("texte", ""));

        assertEquals("Printemps", monthTitle(empty)); // an empty title leaves the saved one
        assertEquals(new ArrayList<>(Arrays.asList("Juin", "5", "2025", "", "aaa", "Printemps", "4", "2025", "", "aaa")),
                empty.savedEntries);
        // Lookup goes by month number alone, so year 2031 finds the record saved with 2025.
        assertEquals("Printemps", monthTitle(universal("4", "2031"))); // the same month of any year
        assertEquals("Juin", monthTitle(universal("5", "2025")));
        // Month 6 has no record, so the default title is shown.
        assertEquals("EXEMPLE", monthTitle(universal("6", "2025")));
    }

    @Test
    public void aSavedTitleThatIsAMonthNumberLeavesTheOtherRecords() throws Exception {
        Intent save = new Intent(RuntimeEnvironment.getApplication(), ModuleUnivesel.class)
                .putExtra("annees", "2025").putExtra("couleur", "").putExtra("chemin", "aaa");
        start(ModuleUnivesel.class, new Intent(save).putExtra("mois", "4").putExtra("texte", "Mai"));
        // This title equals the month number saved next. The list below shows that saving month 6
        // keeps the record titled "6".
        start(ModuleUnivesel.class, new Intent(save).putExtra("mois", "5").putExtra("texte", "6"));
        ModuleUnivesel a = start(ModuleUnivesel.class, new Intent(save).putExtra("mois", "6").putExtra("texte", "Juillet"));

        assertEquals(Arrays.asList("Mai", "4", "2025", "", "aaa", "6", "5", "2025", "", "aaa",
                "Juillet", "6", "2025", "", "aaa"), a.savedEntries);
        assertEquals("6", monthTitle(universal("5", "2025")));
    }

    @Test
    public void aMonthGridReusedForFebruaryEndsOnItsLastDay() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // One grid object loads two months in turn, so anything left from January's 31 days must
        // not show in February.
        MonthCalendar grid = new MonthCalendar(null, 1, 0);
        grid.loadMonth("2025", "0", "2025", res, true); // January, 31 days
        // 2025 is not a leap year, so February's cells run 1 to 28 with no 29 and no 31.
        ArrayList<String> february = grid.loadMonth("2025", "1", "2025", res, true);
        assertTrue(february.contains("28"));
        assertTrue(!february.contains("29") && !february.contains("31"));
    }
}

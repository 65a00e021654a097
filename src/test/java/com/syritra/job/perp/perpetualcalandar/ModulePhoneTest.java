/*
 * Runs the ModulePhone month calendar under Robolectric on a 360×640 dp screen and checks what a
 * user sees and sends. The tests cover: the title and grid cells; month steps by buttons and
 * swipes, bounded by years 1 and 11582; October 1582; typed dates; the agenda dialog and the
 * Agenda intent it starts; the background picture and its zoom; and settings from
 * CalendrierParamsPhone. The helpers read the grid through layoutCases, seven cells per week row,
 * and the title through the month and year views. A picture pick goes through the Gallery provider
 * registered before each test, whose static path pickPicture sets before delivering the result.
 * Picasso then loads the picture on its own threads, which is why shownWidth polls.
 */
package com.syritra.job.perp.perpetualcalandar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cog.rhiana.LayoutCase;
import cog.rhiana.params.ParamsDate;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ModulePhoneTest {

	/** The gallery's media provider, as the pick result's uri reaches it: one row, the picture's path. */
	public static class Gallery extends ContentProvider {
		/**
		 * Set by pickPicture before a result is delivered. It is static so the test can set it
		 * without holding the provider instance Robolectric creates.
		 */
		static String path;
		@Override public boolean onCreate() { return true; }
		/**
		 * Every query, whatever its uri or selection, answers with one row whose _data column
		 * holds path.
		 */
		@Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
			cursor.addRow(new Object[]{path});
			return cursor;
		}
		@Override public String getType(Uri uri) { return "image/png"; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void providers() {
		// What Android does at the app's start from the manifest's provider: Picasso.get() needs it.
		Robolectric.setupContentProvider(PicassoProvider.class);
		Robolectric.setupContentProvider(Gallery.class, "media");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ModulePhone start() {
		ModulePhone phone = Robolectric.buildActivity(ModulePhone.class,
				new Intent(RuntimeEnvironment.getApplication(), ModulePhone.class)).setup().get();
		idle();
		return phone;
	}

	static void click(ModulePhone phone, int id) {
		phone.findViewById(id).performClick();
		idle();
	}

	static String title(ModulePhone phone) {
		// The expected titles begin with a space, as in " March 2024"; the space comes from the
		// two views' texts.
		return ((TextView) phone.findViewById(R.id.mois)).getText() + "" + ((TextView) phone.findViewById(R.id.annee)).getText();
	}

	static String row(ModulePhone phone, int row) {
		StringBuilder text = new StringBuilder();
		// Row r covers cells 7r to 7r + 6, joined by commas. A blank cell adds nothing, so
		// ",1,2,3,4,5,6" means the first column is empty.
		for (int i = row * 7; i < row * 7 + 7; i++) {
			text.append(i > row * 7 ? "," : "").append(phone.layoutCases[i].getText());
		}
		return text.toString();
	}

	static LayoutCase cell(ModulePhone phone, String day) {
		for (LayoutCase cell : phone.layoutCases) {
			// Returns the first cell in grid order whose text equals day, and throws an
			// AssertionError when no cell shows it.
			if (day.equals(cell.getText())) return cell;
		}
		throw new AssertionError("no cell " + day);
	}

	static int color(LayoutCase cell) {
		// A cell's first child is the TextView that shows the day number.
		return ((TextView) cell.getChildAt(0)).getCurrentTextColor();
	}

	static int resource(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** Opens the date-entry row and types a date in it (month 0-based, as the spinner lists it). */
	static void type(ModulePhone phone, String day, int month, String year) {
		click(phone, R.id.btn_donnees);
		(phone.entreJour.getVisibility() == View.VISIBLE ? phone.entreJour : phone.entreJourAng).setText(day);
		phone.entreMois.setSelection(month);
		// The whole window is measured and laid out at 720×1280 px before the year is typed.
		View root = phone.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		phone.entreAnnee.setText(year);
	}

	static void goTo(ModulePhone phone, String day, int month, String year) {
		type(phone, day, month, year);
		click(phone, R.id.btn_valide_donne);
	}

	static void swipe(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// Both events are at height 40, the up 80 ms after the down, so toX − fromX decides the
		// direction and the length.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 40, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, toX, 40, 0));
		idle();
	}

	/** The width of the picture the view shows once Picasso has loaded it on its own threads. */
	static int shownWidth(ImageView view, int width) throws InterruptedException {
		// Runs up to 100 rounds of a 50 ms real sleep plus 100 ms of looper time, about 5 s in
		// all. It stops once the view shows a bitmap of the wanted width. The final width is
		// returned either way, so the caller's assert reports a mismatch.
		for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	/** Picks a 37 px wide picture through the gallery the pick intent opens. */
	static void pickPicture(ModulePhone phone) throws Exception {
		File file = new File(phone.getFilesDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A 37×10 PNG in the app's files directory. Its width of 37 is what shownWidth waits
			// for.
			Bitmap.createBitmap(37, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Gallery.path = file.getPath();
		ShadowActivity.IntentForResult pick = shadowOf(phone).getNextStartedActivityForResult();
		shadowOf(phone).getNextStartedActivity(); // the pick, then the permission request
		shadowOf(phone).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		// The pick intent is started for a result with request code 24.
		assertEquals(24, pick.requestCode);
		assertEquals("android.permission.READ_EXTERNAL_STORAGE", shadowOf(phone).getLastRequestedPermission().requestedPermissions[0]);
		// -1 is Activity.RESULT_OK. The returned uri reaches the Gallery provider, which answers
		// with the PNG's path.
		shadowOf(phone).receiveResult(pick.intent, -1, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		idle();
	}

	static String read(ModulePhone phone, String name) throws Exception {
		try (FileInputStream in = phone.openFileInput(name)) {
			return new String(in.readAllBytes());
		}
	}

	@Test
	public void monthScreenShowsTodaysMonth() {
		ModulePhone phone = start();
		Calendar today = Calendar.getInstance();
		// The title is the English month name and year. The full date follows the pattern "EEEE,
		// MMMM d - yyyy".
		assertEquals(" " + new SimpleDateFormat("MMMM", Locale.ENGLISH).format(today.getTime()) + " " + today.get(Calendar.YEAR), title(phone));
		assertEquals(new SimpleDateFormat("EEEE, MMMM d - yyyy", Locale.ENGLISH).format(today.getTime()), phone.fullDateText.getText().toString());
		// English: Sunday first, Sunday in red and Saturday in magenta, the other days in blue
		assertEquals("Sun Mon Tue Wed Thu Fri Sat", phone.lun.getText() + " " + phone.mar.getText() + " " + phone.mer.getText() + " "
				+ phone.jeu.getText() + " " + phone.ven.getText() + " " + phone.sam.getText() + " " + phone.dim.getText());
		// The header fields carry French weekday names, but in English lun holds Sunday's label,
		// in red, and dim holds the Saturday column, in magenta.
		assertEquals(0xffff0000, phone.lun.getCurrentTextColor());
		assertEquals(0xffff00ff, phone.dim.getCurrentTextColor());
		// The first of the month sits in its weekday's column; today is red on the date background
		Calendar first = (Calendar) today.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK is 1 for Sunday, so with Sunday first the 1st of the month sits at index
		// DAY_OF_WEEK − 1.
		assertEquals("1", phone.layoutCases[first.get(Calendar.DAY_OF_WEEK) - 1].getText());
		LayoutCase now = cell(phone, String.valueOf(today.get(Calendar.DAY_OF_MONTH)));
		// cell7 and cell14 are the Saturdays of the first two rows, and cell10 and cell11 are
		// weekdays. If today is one of them it is shown red, so the other one is checked instead.
		assertEquals(0xffff00ff, color(now == phone.cell7 ? phone.cell14 : phone.cell7));
		assertEquals(0xff0000ff, color(now == phone.cell10 ? phone.cell11 : phone.cell10));
		assertEquals(0xffff0000, color(now));
		assertEquals(R.drawable.arrier_plan_date, resource(now.getBackground()));
		// The picture above the grid, no week numbers
		assertEquals(View.VISIBLE, phone.imageGrand.getVisibility());
		assertEquals(View.GONE, phone.dateGrandeLayout.getVisibility());
		assertEquals(View.GONE, phone.sm1.getVisibility());
	}

	@Test
	public void previousAndNextByButtonsAndSwipes() throws Exception {
		ModulePhone phone = start();
		goTo(phone, "1", 2, "2024");
		assertEquals(" March 2024", title(phone));
		// 1 March 2024 is a Friday (index 5). 5 + 31 = 36 cells need more than five rows, so the
		// sixth row is shown.
		assertEquals(View.VISIBLE, phone.lastWeekRow.getVisibility());
		phone.bNext.performClick();
		idle();
		assertEquals(" April 2024", title(phone));
		// 1 April 2024 is a Monday (index 1), and 1 + 30 = 31 cells fit in five rows.
		assertEquals(",1,2,3,4,5,6", row(phone, 0));
		// April fills five weeks: the empty sixth row is removed
		assertEquals(View.GONE, phone.lastWeekRow.getVisibility());
		assertEquals("", phone.dateIndex.getText().toString());
		// The grid slides out to the left, then btn_reset brings it back 300 ms later
		assertEquals(phone.animMove2, shadowOf(phone.cZone).getAnimations().get(0));
		// Waits up to about 5 s of real time for the second animation, which is posted after a
		// delay.
		for (int i = 0; i < 100 && shadowOf(phone.cZone).getAnimations().size() < 2; i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals(phone.animReset, shadowOf(phone.cZone).getAnimations().get(1));
		// 200 px to the left on a day cell goes forward a month; 200 px to the right on the grid
		// goes back one.
		swipe(phone.cell10, 300, 100);
		assertEquals(" May 2024", title(phone));
		swipe(phone.cZone, 100, 300);
		assertEquals(" April 2024", title(phone));
		phone.bPrev.performClick();
		idle();
		assertEquals(" March 2024", title(phone));
		assertTrue(shadowOf(phone.cZone).getAnimations().contains(phone.animMove));
		// A short move changes nothing
		swipe(phone.cell10, 100, 150);
		assertEquals(" March 2024", title(phone));
	}

	@Test
	public void monthsStopAtYears1And11582AndOctober1582IsTheSwitch() {
		ModulePhone phone = start();
		// January of year 2 steps back to December of year 1. From January of year 1 a step back
		// changes nothing, and so does a step forward from December 11582. September 1582 steps
		// forward to the switch month. No idle follows these clicks, so the title is read as the
		// click leaves it.
		goTo(phone, "1", 0, "2");
		phone.bPrev.performClick();
		assertEquals(" December 1", title(phone));
		goTo(phone, "1", 0, "1");
		phone.bPrev.performClick();
		assertEquals(" January 1", title(phone));
		goTo(phone, "1", 11, "11582");
		phone.bNext.performClick();
		assertEquals(" December 11582", title(phone));
		goTo(phone, "20", 8, "1582");
		phone.bNext.performClick();
		assertSwitch(phone);
	}

	/** October 1582 as the months reach it: Julian 1..4 on Monday..Thursday, then Friday 15; 5..14 greyed. */
	static void assertSwitch(ModulePhone phone) {
		assertEquals(" October 1582", title(phone));
		assertEquals(",1,2,3,4,1,2", row(phone, 0));
		assertEquals(0xff0000ff, color(phone.cell2));
		assertEquals(0xffcccccc, color(phone.cell6));
		assertEquals(0xffcccccc, color(cell(phone, "14")));
		assertEquals(0xff0000ff, color(cell(phone, "15")));
	}

	@Test
	public void october1582ReachedByTheMonthsIsTheSwitchWhateverDayWasTypedBefore() {
		ModulePhone phone = start();
		// Day 2 is a real date, and day 10 would fall in the missing October days; each is typed
		// in September and in November first. Reaching October by the next button or by a
		// rightward swipe still shows the switch month, unlike typing 10 October directly.
		for (String day : new String[]{"2", "10"}) {
			goTo(phone, day, 8, "1582");
			phone.bNext.performClick();
			assertSwitch(phone);
			goTo(phone, day, 10, "1582");
			swipe(phone.cZone, 100, 300);
			assertSwitch(phone);
		}
	}

	@Test
	public void backToToday() {
		ModulePhone phone = start();
		Calendar today = Calendar.getInstance();
		LayoutCase now = cell(phone, String.valueOf(today.get(Calendar.DAY_OF_MONTH)));
		phone.bNext.performClick();
		// now is the same cell object in every month. In the next month it loses the date
		// background, and it gets the background back when today's month returns.
		assertEquals(R.drawable.arrier_plan, resource(now.getBackground()));
		// Today is marked again when its month comes back
		phone.bPrev.performClick();
		assertEquals(R.drawable.arrier_plan_date, resource(now.getBackground()));
		phone.bNext.performClick();
		phone.bNext.performClick();
		// Two months ahead with the entry row open, btn_aujourdhui returns to today's month,
		// closes the row and shows the picture area again.
		click(phone, R.id.btn_donnees);
		assertEquals(View.VISIBLE, phone.ligneDonnees.getVisibility());
		String shown = title(phone);
		click(phone, R.id.btn_aujourdhui);
		assertFalse(shown.equals(title(phone)));
		assertEquals(" " + new SimpleDateFormat("MMMM", Locale.ENGLISH).format(today.getTime()) + " " + today.get(Calendar.YEAR), title(phone));
		assertEquals(View.GONE, phone.ligneDonnees.getVisibility());
		assertEquals(View.VISIBLE, phone.imageGrand1Layout.getVisibility());
		assertEquals(R.drawable.arrier_plan_date, resource(cell(phone, String.valueOf(today.get(Calendar.DAY_OF_MONTH))).getBackground()));
	}

	@Test
	public void goToATypedDate() {
		// +fr adds the French qualifier to the current configuration before the activity is built.
		RuntimeEnvironment.setQualifiers("+fr");
		ModulePhone phone = start();
		type(phone, "14", 6, "1789");
		assertEquals(View.VISIBLE, phone.ligneDonnees.getVisibility());
		assertEquals(View.VISIBLE, phone.entreJour.getVisibility());
		click(phone, R.id.btn_valide_donne);
		assertEquals(" Juillet 1789", title(phone));
		// 1789 lies in the 18th century: (1789 − 1) / 100 + 1 = 18. Year 1 gives 1 in the same
		// way.
		assertEquals("Mardi, 14 Juillet 1789  (18 ème siècle )", phone.dateIndex.getText().toString());
		assertEquals(View.GONE, phone.ligneDonnees.getVisibility());
		LayoutCase day = cell(phone, "14");
		// The chosen day is drawn as white text on arrier_plan_xan_jour.
		assertEquals(0xffffffff, color(day));
		assertEquals(R.drawable.arrier_plan_xan_jour, resource(day.getBackground()));
		// French: Monday first, Saturday magenta and Sunday red
		assertEquals("Lun", phone.lun.getText().toString());
		// 14 July 1789 is a Tuesday, so 12 July is the Sunday, which is red in French.
		assertEquals(0xffff0000, color(cell(phone, "12")));
		// The Enter key submits as OK does
		type(phone, "1", 0, "1");
		phone.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(" Janvier 1", title(phone));
		assertEquals("Samedi, 1 Janvier 1  (1 ème siècle )", phone.dateIndex.getText().toString());
	}

	@Test
	public void typedDateMistakesAndCancel() {
		ModulePhone phone = start();
		goTo(phone, "", 4, "2024");
		// showedToast matches any toast shown so far, not only the latest one.
		assertTrue(ShadowToast.showedToast("Badly entered data"));
		goTo(phone, "3", 4, "11583");
		assertEquals("Year outside the calendar (1 to 11582): 11583", ShadowToast.getTextOfLatestToast());
		// 5..14 October 1582 never were: the whole grid greys
		goTo(phone, "10", 9, "1582");
		assertEquals(" October 1582", title(phone));
		assertEquals("Nonexistent date", phone.dateIndex.getText().toString());
		// Even 20 October, a real day, is greyed when the typed date is one of the missing days.
		assertEquals(0xff888888, color(cell(phone, "20")));
		// Cancel closes the row and keeps the month shown
		type(phone, "5", 2, "2000");
		click(phone, R.id.btn_annuler_donne);
		assertEquals(View.GONE, phone.ligneDonnees.getVisibility());
		assertEquals(" October 1582", title(phone));
	}

	@Test
	public void dayTapOpensTheAgendaDialog() throws Exception {
		ModulePhone phone = start();
		goTo(phone, "1", 6, "1789");
		cell(phone, "14").performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog heading gives the tapped cell's full date in English.
		assertEquals("Tuesday, 14 July 1789", ((TextView) dialog.findViewById(R.id.ag_date_complete)).getText().toString());
		((TextView) dialog.findViewById(R.id.ed_prop)).setText("Bastille");
		((TextView) dialog.findViewById(R.id.main_legende)).setText("Fête");
		dialog.findViewById(R.id.main_alarme).performClick();
		dialog.findViewById(R.id.main_annuel).performClick();
		// The picture picks an image for the entry
		dialog.findViewById(R.id.main_imageAgenda).performClick();
		pickPicture(phone);
		assertEquals(37, shownWidth((ImageView) dialog.findViewById(R.id.main_imageAgenda), 37));
		dialog.findViewById(R.id.btnOk).performClick();
		Intent agenda = shadowOf(phone).getNextStartedActivity();
		assertEquals(Agenda.class.getName(), agenda.getComponent().getClassName());
		assertEquals("telephone", agenda.getStringExtra("origine_phone"));
		assertEquals("Tuesday, 14 July 1789", agenda.getStringExtra("dateKey"));
		// The month extra is 7 for July, while the spinner position typed was 6.
		assertEquals("14 7 1789", agenda.getStringExtra("jourCoutantKey") + " " + agenda.getStringExtra("moisCourentKey") + " " + agenda.getStringExtra("anneeCouranteKey"));
		assertEquals("Bastille", agenda.getStringExtra("proprieteKey"));
		assertEquals("Fête", agenda.getStringExtra("legendeKey"));
		assertEquals(Gallery.path, agenda.getStringExtra("cheminImageKey"));
		// OK sends agendaKey true and notificatioKey false along with the dialog's alarm and
		// annual choices, then closes the dialog.
		assertTrue(agenda.getBooleanExtra("agendaKey", false));
		assertFalse(agenda.getBooleanExtra("notificatioKey", true));
		assertTrue(agenda.getBooleanExtra("alarmeKey", false) && agenda.getBooleanExtra("annuelKey", false));
		assertFalse(dialog.isShowing());
		// The Agenda button opens the list; Non only closes
		cell(phone, "14").performClick();
		idle();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnAgenda).performClick();
		agenda = shadowOf(phone).getNextStartedActivity();
		assertEquals(Agenda.class.getName(), agenda.getComponent().getClassName());
		// The Agenda button sends the origine "telephoneSansRetoure" instead of "telephone" and
		// also closes the dialog.
		assertEquals("telephoneSansRetoure", agenda.getStringExtra("origine_phone"));
		assertFalse(dialog.isShowing());
		cell(phone, "15").performClick();
		idle();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("Wednesday, 15 July 1789", ((TextView) dialog.findViewById(R.id.ag_date_complete)).getText().toString());
		dialog.findViewById(R.id.btnNon).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(phone).getNextStartedActivity());
	}

	@Test
	public void aCellTappedAfterAnotherDayInAnotherMonthShowsItsDayAndOkSendsWhatItsDialogHolds() {
		ModulePhone phone = start();
		goTo(phone, "1", 2, "2025");
		LayoutCase twentyFirst = cell(phone, "21");
		// twentyFirst keeps its place in the grid. 1 March 2025 is a Saturday (index 6), so 21
		// March is at index 26. In April, whose 1st is a Tuesday (index 2), index 26 holds the
		// 25th. Opening and dismissing the 21st and the 5th first shows that an earlier dialog's
		// day does not carry over.
		for (LayoutCase day : new LayoutCase[]{twentyFirst, cell(phone, "5")}) {
			day.performClick();
			Dialog shown = ShadowDialog.getLatestDialog();
			shown.findViewById(R.id.btnNon).performClick();
			assertFalse(shown.isShowing());
		}
		// No idle is needed after bNext: the grid is already April's when the cell is tapped.
		phone.bNext.performClick();
		twentyFirst.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Friday, 25 April 2025", ((TextView) dialog.findViewById(R.id.ag_date_complete)).getText().toString());
		((TextView) dialog.findViewById(R.id.main_legende)).setText("Meeting");
		dialog.findViewById(R.id.main_alarme).performClick();
		dialog.findViewById(R.id.btnOk).performClick();
		Intent agenda = shadowOf(phone).getNextStartedActivity();
		assertEquals("Friday, 25 April 2025", agenda.getStringExtra("dateKey"));
		assertEquals("Meeting", agenda.getStringExtra("legendeKey"));
		assertTrue(agenda.getBooleanExtra("alarmeKey", false));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void longPressOpensParamsDate() {
		ModulePhone phone = start();
		phone.cell17.performLongClick();
		Intent intent = shadowOf(phone).getNextStartedActivity();
		assertEquals(ParamsDate.class.getName(), intent.getComponent().getClassName());
		assertEquals("LONG CLICK", ShadowToast.getTextOfLatestToast());
		// Building the activity shows that ParamsDate starts from the intent the long press sent.
		Robolectric.buildActivity(ParamsDate.class, intent).setup();
	}

	@Test
	public void backgroundPictureAndItsZoomAreKept() throws Exception {
		ModulePhone phone = start();
		// btn_imagechange shows its toast and starts the pick that pickPicture answers.
		click(phone, R.id.btn_imagechange);
		assertEquals("Loading the picture", ShadowToast.getTextOfLatestToast());
		pickPicture(phone);
		assertEquals(37, shownWidth(phone.imageGrand, 37));
		// data.txt stores the chosen picture's path as plain text.
		assertEquals(Gallery.path, read(phone, "data.txt"));
		// Pinch: two fingers move apart, the picture grows and the zoom is saved
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		ids[1].id = 1;
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		// Both fingers start at (300, 200).
		at[0].x = at[1].x = 300;
		at[0].y = at[1].y = 200;
		phone.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		for (int k = 0; k <= 4; k++) {
			at[0].x = 300 - 50 * k;
			at[1].x = 300 + 50 * k;
			// At k = 0 the second pointer goes down, with its index 1 put into the action's
			// pointer-index bits. From k = 1 each finger moves 50 px outward per step, so they are
			// 400 px apart at k = 4.
			int action = k == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
			phone.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * (k + 1), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		assertEquals(2f, phone.imageGrand.getScaleX(), 0.01f);
		// The scale is saved as the text "2.0" in taille.txt.
		assertEquals("2.0", read(phone, "taille.txt"));
		// The next start shows the same picture at the same zoom
		ModulePhone next = start();
		assertEquals(37, shownWidth(next.imageGrand, 37));
		assertEquals(2f, next.imageGrand.getScaleX(), 0.01f);
		// The storage permission: granted loads the picture again, refused says so
		next.onRequestPermissionsResult(200, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{0});
		assertEquals(37, shownWidth(next.imageGrand, 37));
		next.onRequestPermissionsResult(200, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{-1});
		assertEquals("PERMISSION DEMIE", ShadowToast.getTextOfLatestToast());
	}

	/** The settings chosen in both tests below: week numbers, Saturday first, red drawn cells on black, the date in dateColor 150 px high. */
	static void assertSettingsShown(ModulePhone phone, String weeks, int dateColor) {
		assertEquals(" " + phone.getString(R.string.fev) + " 2021", title(phone));
		// With Saturday first, lun, mar and mer hold the Saturday, Sunday and Monday labels. sam,
		// the seventh column, is the Friday and is expected in black.
		assertEquals(phone.getString(R.string.sam) + phone.getString(R.string.dim) + phone.getString(R.string.lun),
				phone.lun.getText() + "" + phone.mar.getText() + phone.mer.getText());
		assertEquals(0xffff00ff, phone.lun.getCurrentTextColor());
		assertEquals(0xffff0000, phone.mar.getCurrentTextColor());
		assertEquals(0xff000000, phone.sam.getCurrentTextColor());
		// 1 February 2021 is a Monday, which is column 2 when the week starts on Saturday.
		assertEquals(",,1,2,3,4,5", row(phone, 0));
		assertEquals(0xffff00ff, color(cell(phone, "6")));
		assertEquals(0xffff0000, color(cell(phone, "7")));
		// These are the week numbers of the first five rows. Each caller passes the set its week
		// rule yields.
		assertEquals(weeks, phone.sm1.getText() + "," + phone.sm2.getText() + "," + phone.sm3.getText() + ","
				+ phone.sm4.getText() + "," + phone.sm5.getText());
		assertEquals(View.VISIBLE, phone.sm1.getVisibility());
		// Drawn cells: white grid, the red set on black, the empty sixth row keeps its place
		assertEquals(0xffffffff, ((ColorDrawable) phone.cZone.getBackground()).getColor());
		assertEquals(R.drawable.carre_rouge_f_3, resource(cell(phone, "11").getBackground()));
		// With drawn cells the empty sixth row becomes INVISIBLE, so it keeps its height where the
		// default view made it GONE.
		assertEquals(View.INVISIBLE, phone.lastWeekRow.getVisibility());
		assertEquals(View.GONE, phone.imageGrand.getVisibility());
		assertEquals(View.VISIBLE, phone.dateGrandeLayout.getVisibility());
		assertEquals(150, phone.dateGrandeLayout.getLayoutParams().height);
		assertEquals(dateColor, ((TextView) phone.caseDate.getChildAt(1)).getCurrentTextColor());
		// The big date is today's: short weekday, day, month
		Calendar today = Calendar.getInstance();
		int[] days = {R.string.dim, R.string.lun, R.string.mar, R.string.mer, R.string.jeu, R.string.ven, R.string.sam};
		// The big date reads: the short weekday followed by ".  ", the day followed by "  ", then
		// the month name from monthName. The "|" only separates the three child views in the
		// comparison.
		assertEquals(phone.getString(days[today.get(Calendar.DAY_OF_WEEK) - 1]) + ".  |" + today.get(Calendar.DAY_OF_MONTH) + "  |"
				+ phone.monthName(today.get(Calendar.MONTH), phone.getResources()), ((TextView) phone.caseDate.getChildAt(0)).getText() + "|"
				+ ((TextView) phone.caseDate.getChildAt(1)).getText() + "|" + ((TextView) phone.caseDate.getChildAt(2)).getText());
	}

	static void tap(PreferenceScreen screen, String key) {
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			// The preference's index on the screen is used as its list position. The idle lets the
			// dialog it opens show.
			if (key.equals(screen.getPreference(i).getKey())) screen.onItemClick(null, null, i, i);
		}
		idle();
	}

	static void choose(PreferenceScreen screen, String key, int item) {
		tap(screen, key);
		// Clicks the given item in the list dialog that the preference opened.
		shadowOf((AlertDialog) ((DialogPreference) screen.findPreference(key)).getDialog()).clickOnItem(item);
		idle();
	}

	static void touchRingBottom(View picker) {
		long t = SystemClock.uptimeMillis();
		// A tap at half the view's width and 304 px down, with the up 50 ms after the down, at the
		// same point.
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, picker.getWidth() / 2, 304, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, picker.getWidth() / 2, 304, 0));
	}

	@Test
	public void colourRingIsShownAndOnlyATouchThenOkChangesTheColour() {
		PreferenceScreen screen = Robolectric.buildActivity(CalendrierParamsPhone.class).setup().get().getPreferenceScreen();
		DialogPreference colour = (DialogPreference) screen.findPreference("repertoireColorPref");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Nothing saved: the ring, as wide as the dialog, opens on the calendar's magenta, which OK keeps
		tap(screen, "repertoireColorPref");
		// The ring dialog's view is expected to be at least 320 px wide.
		assertTrue(shadowOf((AlertDialog) colour.getDialog()).getView().getWidth() >= 320);
		((AlertDialog) colour.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// OK without any touch saves the default magenta.
		assertEquals(0xffff00ff, prefs.getInt("repertoireColorPref", 0));
		// A pick then Cancel saves nothing, nor does the next OK with no touch
		tap(screen, "repertoireColorPref");
		touchRingBottom(shadowOf((AlertDialog) colour.getDialog()).getView());
		((AlertDialog) colour.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		tap(screen, "repertoireColorPref");
		((AlertDialog) colour.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0xffff00ff, prefs.getInt("repertoireColorPref", 0));
	}

	@Test
	public void settingsScreenShowsAtTheNextStart() {
		ModulePhone phone = start();
		click(phone, R.id.btn_params_effet);
		assertTrue(phone.isFinishing());
		ActivityController<CalendrierParamsPhone> controller =
				Robolectric.buildActivity(CalendrierParamsPhone.class, shadowOf(phone).getNextStartedActivity()).setup();
		idle();
		PreferenceScreen screen = controller.get().getPreferenceScreen();
		// Tapping the checkbox preference turns the week numbers on.
		tap(screen, "checkBoxPref");
		choose(screen, "iso8601", 0);
		choose(screen, "jourcom", 2);
		choose(screen, "coul_grille", 5);
		choose(screen, "grille_fond", 1);
		choose(screen, "couleur_fond", 2);
		choose(screen, "date_image", 1);
		tap(screen, "editTextImage");
		EditTextPreference height = (EditTextPreference) screen.findPreference("editTextImage");
		height.getEditText().setText("150");
		((AlertDialog) height.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The date colour: a touch at the bottom of the ring, drawn in the middle of the dialog, then OK
		tap(screen, "repertoireColorPref");
		AlertDialog ring = (AlertDialog) ((DialogPreference) screen.findPreference("repertoireColorPref")).getDialog();
		touchRingBottom(shadowOf(ring).getView());
		ring.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Leaving the settings by the back key reopens the calendar, which shows them
		controller.get().onBackPressed();
		controller.pause();
		Intent back = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(ModulePhone.class.getName(), back.getComponent().getClassName());
		ModulePhone next = Robolectric.buildActivity(ModulePhone.class, back).setup().get();
		goTo(next, "10", 1, "2021");
		// The touch at the bottom of the ring gave the colour 0xffff00bf. The week rule chosen
		// here numbers the rows 5 to 9.
		assertSettingsShown(next, "5,6,7,8,9", 0xffff00bf);
	}

	@Test
	public void settingsShowAtOnceWhileTheCalendarIsOpen() {
		// French: Monday first and ISO weeks until the settings change
		RuntimeEnvironment.setQualifiers("+fr");
		ModulePhone phone = start();
		goTo(phone, "10", 1, "2021");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(phone);
		// commit writes synchronously, and the open calendar shows the change at once.
		prefs.edit().putBoolean("checkBoxPref", true).commit();
		assertEquals(View.VISIBLE, phone.sm1.getVisibility());
		// Unset settings keep onCreate's defaults: the light grey grid
		assertEquals(0xffcccccc, ((ColorDrawable) phone.cZone.getBackground()).getColor());
		// With folowYear and Saturday first, 1 January 2021 (a Friday) falls in week 1 (Saturday
		// 26 December to Friday 1 January). The week starting Saturday 30 January is then week 6,
		// which gives 6 to 10.
		prefs.edit().putString("iso8601", "folowYear").putString("jourcom", "Saturday").putString("coul_grille", "Red")
				.putString("grille_fond", "gc2").putString("couleur_fond", "fondNoir").putString("date_image", "Date")
				.putString("editTextImage", "150").putInt("repertoireColorPref", 0xff00ff00).commit();
		assertSettingsShown(phone, "6,7,8,9,10", 0xff00ff00);
		// A height over a third of the screen is cut to it; text that is no number says so
		int most = (int) (ModulePhone.screenHeight() / 3.0F);
		prefs.edit().putString("editTextImage", "99999").commit();
		assertEquals(most, phone.dateGrandeLayout.getLayoutParams().height);
		prefs.edit().putString("editTextImage", "abc").commit();
		assertEquals(phone.getString(R.string.valeurInvalide) + " " + phone.getString(R.string.valeurComprise) + " " + most,
				ShadowToast.getTextOfLatestToast());
		// After text that is no number, the height falls back to 65% of that third.
		assertEquals((int) (most * 0.65), phone.dateGrandeLayout.getLayoutParams().height);
	}

	@Test
	public void infoModeAndExit() {
		ModulePhone phone = start();
		click(phone, R.id.btn_info);
		Intent calculator = shadowOf(phone).getNextStartedActivity();
		assertEquals(Calculateur.class.getName(), calculator.getComponent().getClassName());
		// Building the activity shows the calculator starts from that intent, while the calendar
		// keeps running.
		Robolectric.buildActivity(Calculateur.class, calculator).setup();
		assertFalse(phone.isFinishing());
		phone.findViewById(R.id.btn_mode_phone).performClick();
		Intent chooser = shadowOf(phone).getNextStartedActivity();
		assertEquals(Lanceur.class.getName(), chooser.getComponent().getClassName());
		assertTrue(chooser.getBooleanExtra("ok", false));
		assertTrue(phone.isFinishing());
		ModulePhone other = start();
		// bExit finishes the calendar without starting any other activity.
		other.bExit.performClick();
		assertTrue(other.isFinishing());
		assertNull(shadowOf(other).getNextStartedActivity());
	}
}

/*
 * Drives the tablet calendar activity through Robolectric as a user would: typing dates, tapping
 * buttons and cells, swiping, pinching and picking a picture. Each test then reads back the
 * visible views, the started intents, the toasts and the app's private files. The helpers at the
 * end run the main looper after every action, so work the activity posts has finished before
 * anything is asserted. State outlives a single activity: the default shared preferences, the
 * private files written by the activity or by saveLayout, and the static path served by the fake
 * gallery provider.
 */
package com.syritra.job.perp.perpetualcalandar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import cog.rhiana.LayoutCase;
import cog.rhiana.params.ParamettreTabCal;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tablet calendar's jobs, run as a person would on a 1280x800 dp tablet, in French. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-w1280dp-h800dp-land")
public class ModuleTabletteTest {
	/**
	 * Indexed by getMonthValue() - 1, so it holds the month labels the French screen is expected
	 * to show, January first.
	 */
	static final String[] MOIS = {"Janvier", "Février", "Mars", "Avril", "Mai", "Juin", "Juillet", "Août",
			"Septembre", "Octobre", "Novembre", "Décembre"};

	/**
	 * Runs before every test, so each activity started below can load pictures through Picasso.
	 */
	@Before
	public void picasso() {
		// Android creates the manifest's providers as the app starts; Robolectric leaves that to the test
		Robolectric.setupContentProvider(PicassoProvider.class);
	}

	@Test
	public void screenShowsTodaysMonthWithItsNeighbours() {
		ModuleTablette a = start();
		LocalDate today = LocalDate.now();
		assertMonth(a, R.id.tab_mois, R.id.tab_annee, today);
		assertMonth(a, R.id.tab1G_mois, R.id.tab1G_annee, today.minusMonths(1));
		assertMonth(a, R.id.tab2G_mois, R.id.tab2G_annee, today.minusMonths(2));
		assertMonth(a, R.id.tab1D_mois, R.id.tab1D_annee, today.plusMonths(1));
		assertMonth(a, R.id.tab2D_mois, R.id.tab2D_annee, today.plusMonths(2));
		assertEquals("Lun", text(a, R.id.tabP_txt_lun));
		assertEquals("Dim", text(a, R.id.tabP_txt_dim));
		// Monday first: the 1st sits in its weekday's column, today is red on the date square
		int first = today.withDayOfMonth(1).getDayOfWeek().getValue() - 1;
		assertEquals("1", a.dayCells[first].getText());
		// Today's cell is the 1st's index plus day - 1; with the 1st in cell 3, the 15th is cell
		// 17.
		LayoutCase todayCell = a.dayCells[first + today.getDayOfMonth() - 1];
		assertEquals(Color.RED, cellText(todayCell).getCurrentTextColor());
		assertEquals(R.drawable.arrier_plan_date, resId(todayCell.getBackground()));
		// Saturday magenta, Sunday red, weekdays blue (a day that is not today)
		int row = first + today.getDayOfMonth() - 1 < 14 ? 21 : 7;
		assertEquals(Color.MAGENTA, cellText(a.dayCells[row + 5]).getCurrentTextColor());
		assertEquals(Color.RED, cellText(a.dayCells[row + 6]).getCurrentTextColor());
		assertEquals(Color.BLUE, cellText(a.dayCells[row + 2]).getCurrentTextColor());
		// The full date is a weekday followed by ", day Month year", so only its tail is compared;
		// the message shows the actual text on failure.
		assertTrue(text(a, R.id.datecomplete), text(a, R.id.datecomplete).endsWith(
				", " + today.getDayOfMonth() + " " + MOIS[today.getMonthValue() - 1] + " " + today.getYear()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.imageGrand).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.dateGrande).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.tabP_sem1).getVisibility());
		// a small grid: the 1st of next month under its weekday label
		LocalDate next = today.plusMonths(1).withDayOfMonth(1);
		// In the Monday-first small grids the cell suffix equals the ISO weekday value, so a 1st
		// on a Wednesday is in tab1D_j3.
		assertEquals("1", text(a, id("tab1D_j" + next.getDayOfWeek().getValue())));
	}

	@Test
	public void settingsShowOnTheCalendar() {
		// commit() writes synchronously before the activity is built, so its creation already sees
		// these values.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("jourcom", "Sunday").putBoolean("checkBoxPref", true).putString("date_image", "Date")
				.putString("grille_fond", "gc2").putString("coul_grille", "Cyan").putString("editTextImage", "300")
				.putInt("repertoireColorPref", Color.BLUE).commit();
		ModuleTablette a = start();
		// the big date of today in place of the picture, in the chosen colour and height
		assertEquals(View.VISIBLE, a.findViewById(R.id.dateGrande).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.imageGrand).getVisibility());
		assertEquals(300, a.findViewById(R.id.dateGrande).getLayoutParams().height);
		TextView bigDay = (TextView) ((ViewGroup) a.findViewById(R.id.caseDate)).getChildAt(1);
		// The big day's text is the day number followed by two spaces.
		assertEquals(LocalDate.now().getDayOfMonth() + "  ", bigDay.getText().toString());
		assertEquals(Color.BLUE, bigDay.getCurrentTextColor());
		// Month index 6 is July, since typeDate takes a 0-based month.
		typeDate(a, "4", 6, "2026");
		// Sunday first: July 2026 begins on a Wednesday, in the fourth column
		assertEquals("Dim", text(a, R.id.tabP_txt_lun));
		assertEquals("Sam", text(a, R.id.tabP_txt_dim));
		// July 1, 2026 is a Wednesday: Sunday-first columns put it at index 3.
		assertEquals("1", a.dayCells[3].getText());
		assertEquals("Dim", text(a, R.id.tab1G_txt_lun));
		// The previous grid shows June 2026, which starts on a Monday, the second column when
		// Sunday comes first.
		assertEquals("1", text(a, R.id.tab1G_j2));
		// week numbers of the large and the small grids
		assertEquals(View.VISIBLE, a.findViewById(R.id.tabP_sem1).getVisibility());
		// The first row, the one holding July 1, is labelled week 27.
		assertEquals("27", text(a, R.id.tabP_sem1));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tab1G_sem1).getVisibility());
		// coloured squares: the typed day on the date square, the grid in the chosen colour
		assertEquals(R.drawable.carre_cyan_xdate, resId(a.dayCells[6].getBackground()));
		// 0xFF00FFFF is opaque cyan, the colour stored under coul_grille.
		assertEquals(0xFF00FFFF, ((ColorDrawable) a.findViewById(R.id.droite).getBackground()).getColor());
	}

	@Test
	@Config(qualifiers = "en-w1280dp-h800dp-land")
	public void inEnglishTheWeekStartsOnSundayAndTheMonthComesFirst() {
		ModuleTablette a = start();
		LocalDate today = LocalDate.now();
		assertEquals("Sun", text(a, R.id.tabP_txt_lun));
		// Sunday-first column of the 1st: getValue() % 7 sends Sunday 7 to 0 and leaves Monday 1
		// to Saturday 6 in place.
		assertEquals(today.withDayOfMonth(1).getDayOfWeek().getValue() % 7, Arrays.asList(a.dayCells).indexOf(cell(a, "1")));
		assertTrue(text(a, R.id.datecomplete), text(a, R.id.datecomplete).endsWith(
				" " + today.getDayOfMonth() + " - " + today.getYear()));
		// the day is typed in the English field, before the month; Enter validates
		fill(a, R.id.ed_date_jour_ang, "14", 6, "1789");
		assertEquals(View.GONE, a.findViewById(R.id.ed_date_jour).getVisibility());
		// Releasing Enter validates the date in place of the confirm button.
		a.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("Tuesday, July 14 - 1789  (18 th century )", text(a, R.id.dateindex_tab));
	}

	@Test
	public void nextAndPreviousMoveAllGridsAcrossTheYearEnd() {
		ModuleTablette a = start();
		typeDate(a, "25", 11, "2025");
		// A typed date moves the grids with no slide.
		assertNull(a.moveAnimation);
		assertMonth(a, R.id.tab2D_mois, R.id.tab2D_annee, LocalDate.of(2026, 2, 1));
		// One step forward from December 2025 carries all five grids into the next year.
		click(a.findViewById(R.id.btnTabNext));
		assertMonth(a, R.id.tab_mois, R.id.tab_annee, LocalDate.of(2026, 1, 1));
		assertMonth(a, R.id.tab1G_mois, R.id.tab1G_annee, LocalDate.of(2025, 12, 1));
		assertMonth(a, R.id.tab2G_mois, R.id.tab2G_annee, LocalDate.of(2025, 11, 1));
		assertMonth(a, R.id.tab1D_mois, R.id.tab1D_annee, LocalDate.of(2026, 2, 1));
		assertMonth(a, R.id.tab2D_mois, R.id.tab2D_annee, LocalDate.of(2026, 3, 1));
		// January 1, 2026 is a Thursday (cell 3), December 1, 2025 a Monday (j1 of the previous
		// grid).
		assertEquals("1", a.dayCells[3].getText());
		assertEquals("1", text(a, R.id.tab1G_j1));
		assertNotNull(a.moveAnimation); // the slide that follows the move
		// Each of the two back buttons moves one month, so together they go from January 2026 to
		// November 2025.
		click(a.findViewById(R.id.gtab_prev));
		click(a.findViewById(R.id.btnTabPrev));
		assertMonth(a, R.id.tab_mois, R.id.tab_annee, LocalDate.of(2025, 11, 1));
		assertMonth(a, R.id.tab2D_mois, R.id.tab2D_annee, LocalDate.of(2026, 1, 1));
		// gtab_next brings December 2025 back before the swipes.
		click(a.findViewById(R.id.gtab_next));
		// a swipe to the left is the next month, to the right the previous one, a short one nothing
		swipe(a.dayCells[10], 300, 200);
		assertMonth(a, R.id.tab_mois, R.id.tab_annee, LocalDate.of(2026, 1, 1));
		assertMonth(a, R.id.tab2G_mois, R.id.tab2G_annee, LocalDate.of(2025, 11, 1));
		// A 20 px move is too short to change the month.
		swipe(a.dayCells[10], 300, 280);
		assertMonth(a, R.id.tab_mois, R.id.tab_annee, LocalDate.of(2026, 1, 1));
		// Rightward swipe on the side panel goes back one month.
		swipe(a.leftPanel, 200, 300);
		assertMonth(a, R.id.tab_mois, R.id.tab_annee, LocalDate.of(2025, 12, 1));
	}

	@Test
	public void typedDateTodayAndCancel() {
		ModuleTablette a = start();
		// Month index 6 is July.
		typeDate(a, "14", 6, "1789");
		assertMonth(a, R.id.tab_mois, R.id.tab_annee, LocalDate.of(1789, 7, 1));
		assertEquals(View.GONE, a.findViewById(R.id.ly_donnes).getVisibility());
		assertEquals("Mardi, 14 Juillet 1789  (18 ème siècle )", text(a, R.id.dateindex_tab));
		// the typed day on the white square: July 1789 begins on a Wednesday
		assertEquals(R.drawable.arrier_plan_xan_jour, resId(a.dayCells[2 + 13].getBackground()));
		// October 1582: the 5th to the 14th do not exist; Thursday 4 is followed by Friday 15
		typeDate(a, "10", 9, "1582");
		assertEquals("Date inexistante", text(a, R.id.dateindex_tab));
		typeDate(a, "15", 9, "1582");
		// October 1, 1582 is a Monday here, so Thursday 4 is cell 3. Friday 15 is cell 18, and 18
		// % 7 = 4 is again the Friday column; the 14 cells from 4 to 17 are grey fillers.
		assertEquals("4", a.dayCells[3].getText());
		assertEquals(Color.LTGRAY, cellText(a.dayCells[4]).getCurrentTextColor());
		assertEquals(Color.LTGRAY, cellText(a.dayCells[17]).getCurrentTextColor());
		assertEquals("15", a.dayCells[18].getText());
		// A day that is not a number is refused with a toast.
		typeDate(a, "x", 0, "2000");
		assertTrue(ShadowToast.showedToast("Données mal saisies"));
		// Years above 11582 are refused; the toast quotes the typed year.
		typeDate(a, "1", 0, "11583");
		assertEquals("Année hors calendrier (1 à 11582) : 11583", ShadowToast.getTextOfLatestToast());
		// Neither refused input changed the October 1582 grid.
		assertMonth(a, R.id.tab_mois, R.id.tab_annee, LocalDate.of(1582, 10, 1));
		click(button(a, R.string.activity_module_tablette_donnees));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ly_donnes).getVisibility());
		click(button(a, R.string.activity_module_tablette_annuler));
		assertEquals(View.GONE, a.findViewById(R.id.ly_donnes).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.imageGrand1).getVisibility());
		// The today button restores the current month and its neighbours.
		click(button(a, R.string.activity_module_tablette_aujourdhui));
		assertMonth(a, R.id.tab_mois, R.id.tab_annee, LocalDate.now());
		assertMonth(a, R.id.tab2D_mois, R.id.tab2D_annee, LocalDate.now().plusMonths(2));
	}

	@Test
	public void cancelInAnotherMonthOfThisYearMarksTheTypedDayNotToday() {
		ModuleTablette a = start();
		LocalDate today = LocalDate.now();
		// the 1st of the month six months away, shown again after a move there and back
		typeDate(a, "1", (today.getMonthValue() + 5) % 12, String.valueOf(today.getYear()));
		click(a.findViewById(R.id.btnTabNext));
		click(a.findViewById(R.id.btnTabPrev));
		click(button(a, R.string.activity_module_tablette_donnees));
		click(button(a, R.string.activity_module_tablette_annuler));
		// The typed 1st keeps the white square and white text rather than today's red.
		LayoutCase first = cell(a, "1");
		assertEquals(R.drawable.arrier_plan_xan_jour, resId(first.getBackground()));
		assertEquals(Color.WHITE, cellText(first).getCurrentTextColor());
	}

	@Test
	public void tapOnADayOpensTheAgendaDialog() throws Exception {
		ModuleTablette a = start();
		typeDate(a, "1", 2, "2024");
		// March 2024 begins on a Friday (cell 4), so cell 14 is Monday the 11th.
		click(a.dayCells[14]);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Lundi, 11 Mars 2024", ((TextView) dialog.findViewById(R.id.ag_date_complete)).getText().toString());
		// the entry's picture, picked in the dialog
		File picture = picture(a, "entry.png");
		click(dialog.findViewById(R.id.main_imageAgenda));
		// Answers the picture chooser that the dialog's image opened.
		pick(a, picture);
		((EditText) dialog.findViewById(R.id.main_legende)).setText("Anniversaire");
		((EditText) dialog.findViewById(R.id.ed_prop)).setText("Paul");
		click(dialog.findViewById(R.id.btnOk));
		// OK closes the dialog and hands the day, month, year, legend, owner and picture path to
		// the agenda screen as string extras.
		Intent agenda = shadowOf(a).getNextStartedActivity();
		assertEquals(Agenda.class.getName(), agenda.getComponent().getClassName());
		assertEquals("tablette", agenda.getStringExtra("origine_tab"));
		assertEquals("11", agenda.getStringExtra("jourCoutantKey_tab"));
		assertEquals("3", agenda.getStringExtra("moisCourentKey_tab"));
		assertEquals("2024", agenda.getStringExtra("anneeCouranteKey_tab"));
		assertEquals("Anniversaire", agenda.getStringExtra("legendeKey_tab"));
		assertEquals("Paul", agenda.getStringExtra("proprieteKey_tab"));
		assertEquals(picture.getPath(), agenda.getStringExtra("cheminImageKey_tab"));
		assertFalse(dialog.isShowing());
		// Cells 11 and 12 are the 8th and 9th; each tap opens a fresh dialog, taken again from
		// getLatestDialog.
		click(a.dayCells[11]);
		dialog = ShadowDialog.getLatestDialog();
		click(dialog.findViewById(R.id.btnAgenda));
		assertEquals("tabletteSansRetour", shadowOf(a).getNextStartedActivity().getStringExtra("origine_tab"));
		click(a.dayCells[12]);
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		click(dialog.findViewById(R.id.btnNon));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aCellTappedAgainInAnotherMonthShowsItsDayAndOkSendsWhatItsDialogHolds() {
		ModuleTablette a = start();
		typeDate(a, "1", 2, "2024");
		click(a.dayCells[14]);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btnNon));
		typeDate(a, "1", 1, "2025");
		// February 2025 begins on a Saturday (cell 5), so the same cell 14 is now Monday the 10th.
		click(a.dayCells[14]);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Lundi, 10 Février 2025", ((TextView) dialog.findViewById(R.id.ag_date_complete)).getText().toString());
		((EditText) dialog.findViewById(R.id.main_legende)).setText("Réunion");
		click(dialog.findViewById(R.id.btnOk));
		Intent agenda = shadowOf(a).getNextStartedActivity();
		// Only the legend typed in this second dialog is sent, with its own day and month.
		assertEquals("10 2 Réunion", agenda.getStringExtra("jourCoutantKey_tab") + " "
				+ agenda.getStringExtra("moisCourentKey_tab") + " " + agenda.getStringExtra("legendeKey_tab"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void longPressOpensTheLayoutSettingsAndTheCalendarFollowsThem() {
		// The controller is kept so the lifecycle can be driven around the settings screen.
		ActivityController<ModuleTablette> c = controller();
		ModuleTablette a = c.get();
		typeDate(a, "1", 0, "2030");
		// true means the long click was handled; it opens the layout settings.
		assertTrue(a.dayCells[5].performLongClick());
		Intent settings = shadowOf(a).getNextStartedActivity();
		assertEquals(ParamettreTabCal.class.getName(), settings.getComponent().getClassName());
		// Pause and stop, as when the settings screen covers the calendar.
		c.pause().stop();
		// The settings screen is built from the exact intent the calendar sent.
		ParamettreTabCal p = Robolectric.buildActivity(ParamettreTabCal.class, settings).setup().get();
		click(p.findViewById(R.id.btn_2zones_hauteur));
		p.finish();
		// Coming back runs restart, start and resume, where the new layout is applied.
		c.restart().start().resume();
		idle();
		// back on today, with the two upper grids only
		LocalDate today = LocalDate.now();
		assertMonth(a, R.id.tab_mois, R.id.tab_annee, today);
		assertMonth(a, R.id.tab1G_mois, R.id.tab1G_annee, today.minusMonths(1));
		assertMonth(a, R.id.tab1D_mois, R.id.tab1D_annee, today.plusMonths(1));
		assertEquals(View.VISIBLE, a.findViewById(R.id.gauche1).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.droite1).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.gauche2).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.droite2).getVisibility());
		// a later resume without the settings keeps the shown month
		typeDate(a, "1", 0, "2030");
		// Pause and resume with no settings visit in between.
		c.pause().resume();
		assertMonth(a, R.id.tab_mois, R.id.tab_annee, LocalDate.of(2030, 1, 1));
	}

	/** Each saved layout places the neighbouring months, right across both year ends. */
	@Test
	public void zoneLayoutsPlaceTheNeighbouringMonths() throws Exception {
		// mode, zone, month step of each grid (tab1G, tab2G, tab1D, tab2D; 99 = hidden)
		Object[][] layouts = {
				{"4Zones_Montantes", "4ZONES", new int[]{-1, -2, 1, 2}},
				{"4Zones_descendante", "4ZONES", new int[]{-2, -1, 2, 1}},
				{"2H", "4ZONES", new int[]{-1, 99, 1, 99}},
				{"2B", "4ZONES", new int[]{99, -1, 99, 1}},
				{"GD", "4ZONES", new int[]{-1, 1, 99, 99}},
				{"GM", "4ZONES", new int[]{1, -1, 99, 99}},
				{"DD", "4ZONES", new int[]{99, 99, -1, 1}},
				{"DM", "4ZONES", new int[]{99, 99, 1, -1}},
				{"4Zones_Montantes", "NULL_ZONE", new int[]{99, 99, 99, 99}},
		};
		// One row per grid: its container, then its month and year labels, in the order of the
		// step arrays.
		int[][] grids = {{R.id.gauche1, R.id.tab1G_mois, R.id.tab1G_annee}, {R.id.gauche2, R.id.tab2G_mois, R.id.tab2G_annee},
				{R.id.droite1, R.id.tab1D_mois, R.id.tab1D_annee}, {R.id.droite2, R.id.tab2D_mois, R.id.tab2D_annee}};
		ModuleTablette a = start();
		for (Object[] layout : layouts) {
			// Each layout overwrites ntn.txt, then both dates are typed under it.
			saveLayout(a, (String) layout[0], (String) layout[1], "false");
			// January and December 2024, so steps of -2 and +2 cross into 2023 and 2025.
			for (LocalDate shown : new LocalDate[]{LocalDate.of(2024, 1, 1), LocalDate.of(2024, 12, 1)}) {
				typeDate(a, "1", shown.getMonthValue() - 1, String.valueOf(shown.getYear()));
				int[] steps = (int[]) layout[2];
				for (int g = 0; g < 4; g++) {
					String what = Arrays.toString(layout) + " " + shown + " grid " + g;
					// 99 in the table means the grid's container is hidden.
					boolean visible = steps[g] != 99;
					// isShown is true only if the view and all its ancestors are visible.
					assertEquals(what, visible, a.findViewById(grids[g][0]).isShown());
					if (visible)
						assertMonth(what, a, grids[g][1], grids[g][2], shown.plusMonths(steps[g]));
				}
			}
		}
	}

	@Test
	public void backgroundPictureAndItsZoomAreKept() throws Exception {
		ActivityController<ModuleTablette> c = controller();
		ModuleTablette a = c.get();
		File picture = picture(a, "fond.png");
		click(button(a, R.string.activity_module_tablette_image));
		pick(a, picture);
		// 7 is the width of the test picture, so the picked file is what is displayed.
		assertEquals(7, shownWidth(a.backgroundView));
		// The picked path is saved as text in tabFile.txt.
		assertEquals(picture.getPath(), read(a, "tabFile.txt"));
		// -1 is PackageManager.PERMISSION_DENIED for request code 200.
		a.onRequestPermissionsResult(200, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{-1});
		assertEquals("PERMISSION DEMIE", ShadowToast.getTextOfLatestToast());
		pinch(a, 400, 500, 600);
		assertEquals(1.2f, a.backgroundView.getScaleX(), 0.01f);
		// The zoom is saved as text in tabIma.txt.
		assertEquals(1.2f, Float.parseFloat(read(a, "tabIma.txt")), 0.01f);
		// The activity is destroyed, so the values checked next come back from storage.
		c.pause().stop().destroy();
		ModuleTablette again = start();
		assertEquals(picture.getPath(), again.backgroundPath);
		assertEquals(1.2f, again.backgroundView.getScaleX(), 0.01f);
		assertEquals(7, shownWidth(again.backgroundView));
	}

	@Test
	public void buttonsOpenSettingsCalculatorChooserAndClose() {
		ModuleTablette a = start();
		click(button(a, R.string.activity_module_tablette_params));
		assertEquals(CalendrierParamsTab.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Opening the settings also finishes the calendar.
		assertTrue(a.isFinishing());
		ActivityController<CalendrierParamsTab> settings = Robolectric.buildActivity(CalendrierParamsTab.class).setup();
		assertNotNull(settings.get().findPreference("jourcom"));
		// Pausing the settings screen starts the calendar again.
		settings.pause();
		assertEquals(ModuleTablette.class.getName(), shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());

		a = start();
		click(button(a, R.string.activity_module_tablette_info));
		assertEquals(Calculateur.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(a.findViewById(R.id.btn_mode_tab));
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Lanceur.class.getName(), chooser.getComponent().getClassName());
		// The chooser is opened with the extra ok set to true, and the calendar finishes.
		assertTrue(chooser.getBooleanExtra("ok", false));
		assertTrue(a.isFinishing());

		a = start();
		// This button turns every day cell's background plain white.
		click(button(a, R.string.activity_module_tablette_blanc));
		for (LayoutCase cell : a.dayCells)
			assertEquals(Color.WHITE, ((ColorDrawable) cell.getBackground()).getColor());
		click(a.findViewById(R.id.btnTabExit));
		assertTrue(a.isFinishing());
	}

	// ---- how a person reaches the screen and its parts

	static ActivityController<ModuleTablette> controller() {
		// The explicit intent names the activity; setup() runs it through create, start and
		// resume.
		ActivityController<ModuleTablette> c = Robolectric.buildActivity(ModuleTablette.class,
				new Intent(RuntimeEnvironment.getApplication(), ModuleTablette.class)).setup();
		// Runs whatever the first resume posted before the caller inspects the screen.
		idle();
		return c;
	}

	public static ModuleTablette start() {
		return controller().get();
	}

	static void idle() {
		// Runs every task due on the main looper, without moving its clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View v) {
		// performClick returns true only if a click listener ran, so a button wired to nothing
		// fails here.
		assertTrue(v.performClick());
		idle();
	}

	/** Opens the date panel, types the day, picks the month (0-based) and types the year, then validates. */
	static void typeDate(ModuleTablette a, String day, int month, String year) {
		// The month is picked from a spinner by 0-based index; validation goes through the visible
		// confirm button.
		fill(a, R.id.ed_date_jour, day, month, year);
		click(button(a, R.string.activity_module_tablette_valider));
	}

	static void fill(ModuleTablette a, int dayField, String day, int month, String year) {
		// Opens the date panel first so its fields can be reached.
		click(button(a, R.string.activity_module_tablette_donnees));
		((EditText) a.findViewById(dayField)).setText(day);
		((Spinner) a.findViewById(R.id.ed_date_mois)).setSelection(month);
		((EditText) a.findViewById(R.id.ed_date_annee)).setText(year);
		// Measures and lays out the window at 1280x800, the size of the test's qualifiers, so
		// views shown by the panel have real bounds.
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1280, 800);
	}

	static void swipe(View v, float fromX, float toX) {
		// DOWN at fromX and UP at toX 100 ms later, both at y 5 and with no MOVE between; the
		// horizontal distance alone decides the gesture.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 5, 0));
		idle();
	}

	/** Two fingers on the screen, spread from span to span1 then span2 pixels. */
	static void pinch(Activity a, float span0, float span1, float span2) {
		// The first finger goes down alone at the left end of the starting spread, e.g. x 440 for
		// a 400 px spread.
		long t = SystemClock.uptimeMillis();
		a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 640 - span0 / 2, 400, 0));
		// The second pointer's index (1) is shifted into the action bits, as for a real second
		// finger.
		a.onTouchEvent(fingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), span0));
		a.onTouchEvent(fingers(t, t + 20, MotionEvent.ACTION_MOVE, span1));
		a.onTouchEvent(fingers(t, t + 30, MotionEvent.ACTION_MOVE, span2));
		// Lifting the second finger ends the pinch at the last spread.
		a.onTouchEvent(fingers(t, t + 40, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), span2));
	}

	static MotionEvent fingers(long down, long time, int action, float span) {
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		for (int i = 0; i < 2; i++) {
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			// The two fingers sit symmetrically around x 640, so their distance equals span: 500
			// gives x 390 and 890.
			coords[i].x = 640 + (i == 0 ? -span : span) / 2;
			coords[i].y = 400;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// Two pointers, no meta or button state, precision 1, and device, edge flags, source and
		// flags 0.
		return MotionEvent.obtain(down, time, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** The gallery's answer to the picker the activity started: a content address whose data column is the file. */
	static void pick(Activity a, File picture) {
		// Taking the pending request checks that the activity asked to pick content.
		Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("android.intent.action.PICK", asked.getAction());
		// Registers the fake gallery under the authority used by the returned content address.
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		// Static, so the provider instance created by Robolectric serves the path set here.
		Gallery.path = picture.getPath();
		shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
		// startActivityForResult is also queued as a plain start; dropping it lets the next
		// getNextStartedActivity see what the screen opened after the pick.
		shadowOf(a).getNextStartedActivity();
		idle();
	}

	/** A 7x5 picture file. */
	static File picture(Context c, String name) throws Exception {
		// A black 7x5 RGB PNG in the app's files directory, a path the activity can read.
		File f = new File(c.getFilesDir(), name);
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", f);
		return f;
	}

	static int shownWidth(ImageView v) throws Exception {
		// Polls up to 300 times, until the view holds a bitmap that was not loaded from the
		// imagebg resource; resId is 0 for decoded bitmaps.
		for (int i = 0; i < 300 && (!(v.getDrawable() instanceof BitmapDrawable) || resId(v.getDrawable()) == R.drawable.imagebg); i++) {
			Thread.sleep(50); // Picasso decodes on its threads, then batches on the looper clock
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// Width of the decoded bitmap, checked against the 7 px test file.
		return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
	}

	static void saveLayout(Context c, String mode, String zone, String flag) throws Exception {
		// Replaces ntn.txt with one serialized list of five strings; mode, zone and flag are its
		// third, fourth and fifth entries.
		try (ObjectOutputStream out = new ObjectOutputStream(c.openFileOutput("ntn.txt", Context.MODE_PRIVATE))) {
			out.writeObject(new ArrayList<>(Arrays.asList("", "", mode, zone, flag)));
		}
	}

	static String read(Context c, String file) throws Exception {
		try (FileInputStream in = c.openFileInput(file)) {
			// The whole file as one string, in the default charset.
			return new String(in.readAllBytes());
		}
	}

	static void assertMonth(Activity a, int monthId, int yearId, LocalDate date) {
		assertMonth("", a, monthId, yearId, date);
	}

	static void assertMonth(String what, Activity a, int monthId, int yearId, LocalDate date) {
		// Month and year labels are joined with no separator, so one of them carries the space
		// found in "Juillet 2026".
		assertEquals(what, MOIS[date.getMonthValue() - 1] + " " + date.getYear(),
				text(a, monthId) + text(a, yearId));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static LayoutCase cell(ModuleTablette a, String day) {
		// The first cell whose text equals the day, or null when no cell shows it.
		for (LayoutCase cell : a.dayCells)
			if (day.equals(cell.getText()))
				return cell;
		return null;
	}

	static TextView cellText(LayoutCase cell) {
		// The cell's text is its first child.
		return (TextView) cell.getChildAt(0);
	}

	public static int resId(Drawable d) {
		// Resource id a drawable was inflated from, or 0 for none or a null drawable.
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	static int id(String name) {
		// Looks an id up by name at run time, for ids built from a weekday number; 0 if no such id
		// exists.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
				RuntimeEnvironment.getApplication().getPackageName());
	}

	/** The button showing the given text (the buttons wired by android:onClick have no id). */
	static Button button(Activity a, int textId) {
		// Label comes from the app's strings, so the lookup follows the active language.
		Button b = find(a.getWindow().getDecorView(), a.getString(textId));
		// Fails with the missing label as the message.
		assertNotNull(a.getString(textId), b);
		return b;
	}

	static Button find(View v, String label) {
		// Depth-first search from the given view; the first matching button in tree order wins,
		// null if none.
		if (v instanceof Button && label.contentEquals(((Button) v).getText()))
			return (Button) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = find(((ViewGroup) v).getChildAt(i), label);
				if (b != null)
					return b;
			}
		return null;
	}

	/** The gallery's media provider: one picture, its file path in the data column. */
	public static class Gallery extends ContentProvider {
		/**
		 * Set by pick before each answer; shared by every query.
		 */
		static String path;

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] columns, String s, String[] args, String order) {
			// The row has one value, so the query must ask for exactly one column, such as the
			// file path column; selection and order are ignored.
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[]{path});
			return cursor;
		}
		/**
		 * Every address reports a PNG; insert, delete and update change nothing.
		 */
		@Override public String getType(Uri uri) { return "image/png"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String s, String[] args) { return 0; }
	}
}

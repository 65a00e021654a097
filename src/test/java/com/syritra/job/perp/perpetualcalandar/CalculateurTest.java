/*
 * Drives the Calculateur activity under Robolectric and checks its two panels: the difference
 * between two dates, and a date moved by years, months, weeks and days. Each test either builds
 * the activity directly or reaches it by tapping a calendar module's info button. Each helper that
 * changes the UI ends with idle(), which runs the tasks posted to the main looper, so listeners
 * and focus changes have run before a test reads a view. The tests read and write the activity's
 * view fields directly. The locale qualifier decides whether the English or the French day fields
 * are the ones shown.
 */
package com.syritra.job.perp.perpetualcalandar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The date calculator, run as a person does: opened from a calendar, fields typed, buttons tapped. */
@RunWith(RobolectricTestRunner.class)
public class CalculateurTest {
	/**
	 * Read once when the class loads. assertToday and the reset checks compare against its day of
	 * month, its month and its year; the month is 0-based, the same as a spinner position.
	 */
	private static final Calendar TODAY = Calendar.getInstance();

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Searches the view tree depth first for the first Button whose text equals text. A view that
	 * is neither a matching button nor a group ends its branch. Null means there is no match
	 * anywhere in the tree.
	 */
	private static View button(View view, String text) {
		if (view instanceof Button && text.contentEquals(((Button) view).getText())) return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	/** Taps a calendar's info button and starts the activity it asks for. */
	private static Calculateur openFrom(Class<? extends Activity> calendar, int infoText) {
		Activity activity = Robolectric.buildActivity(calendar).setup().get();
		idle();
		// The info button is found by its localized label rather than by an id. The label is
		// resolved from the opening activity's own resources.
		button(activity.getWindow().getDecorView(), activity.getString(infoText)).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Calculateur.class.getName(), intent.getComponent().getClassName());
		// The Calculateur is built from the very intent the calendar started, so whatever that
		// intent carries reaches the calculator's onCreate.
		Calculateur calc = Robolectric.buildActivity(Calculateur.class, intent).setup().get();
		idle();
		return calc;
	}

	private static Calculateur open() {
		Calculateur calc = Robolectric.buildActivity(Calculateur.class,
				new Intent(RuntimeEnvironment.getApplication(), Calculateur.class)).setup().get();
		idle();
		return calc;
	}

	private static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Enter as the activity gets it when the focused field leaves it (the last field of a panel). */
	private static void pressEnter(Activity activity) {
		// The key goes straight to the activity's onKeyUp, not through a focused view. It is the
		// path that Enter from a panel's last field ends on.
		activity.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		idle();
	}

	private static void date(TextView day, String dayText, android.widget.Spinner month, int month0,
			TextView year, String yearText) {
		day.setText(dayText);
		// month0 is the spinner position, so 0 is January and 11 is December.
		month.setSelection(month0);
		year.setText(yearText);
		idle();
	}

	private static void operation(Calculateur calc, String day, int month0, String year, String years, String months,
			String weeks, String days, int signId) {
		// Only one of the two operation day fields is shown, so the day goes to the one that
		// matches englishMode. The four amounts are typed next, and signId (add or sous) is tapped
		// last so the run sees every field filled.
		date(calc.englishMode ? calc.opDayEn : calc.opDayFr, day, calc.opMonthSpinner, month0, calc.opYearInput, year);
		calc.yearOpInput.setText(years);
		calc.monthOpInput.setText(months);
		calc.weekOpInput.setText(weeks);
		calc.dayOpInput.setText(days);
		tap(calc, signId);
	}

	private static void assertToday(TextView day, android.widget.Spinner month, TextView year) {
		assertEquals(String.valueOf(TODAY.get(Calendar.DAY_OF_MONTH)), day.getText().toString());
		assertEquals(TODAY.get(Calendar.MONTH), month.getSelectedItemPosition());
		assertEquals(String.valueOf(TODAY.get(Calendar.YEAR)), year.getText().toString());
	}

	@Test
	public void opensFromThePhoneWithTodayInTheEnglishDayFields() {
		Calculateur calc = openFrom(ModulePhone.class, R.string.activity_module_phone_info);
		// In English the single day field replaces the first date's day input and its separator.
		// In the operation panel, opDayEn replaces opDayFr.
		assertEquals(View.VISIBLE, calc.englishDay1.getVisibility());
		assertEquals(View.GONE, calc.dayInput1.getVisibility());
		assertEquals(View.GONE, calc.daySeparator1.getVisibility());
		assertEquals(View.VISIBLE, calc.opDayEn.getVisibility());
		assertEquals(View.GONE, calc.opDayFr.getVisibility());
		assertToday(calc.englishDay1, calc.monthSpinner1, calc.yearInput1);
		assertToday(calc.opDayEn, calc.opMonthSpinner, calc.opYearInput);
	}

	@Test
	@Config(qualifiers = "fr")
	public void opensFromTheTabletWithTodayInTheFrenchDayFields() {
		Calculateur calc = openFrom(ModuleTablette.class, R.string.activity_module_tablette_info);
		assertEquals(View.VISIBLE, calc.dayInput1.getVisibility());
		assertEquals(View.VISIBLE, calc.daySeparator1.getVisibility());
		assertEquals(View.GONE, calc.englishDay1.getVisibility());
		assertEquals(View.GONE, calc.englishDay2.getVisibility());
		assertEquals(View.VISIBLE, calc.opDayFr.getVisibility());
		assertEquals(View.GONE, calc.opDayEn.getVisibility());
		assertToday(calc.dayInput1, calc.monthSpinner1, calc.yearInput1);
		assertToday(calc.opDayFr, calc.opMonthSpinner, calc.opYearInput);
	}

	@Test
	public void optionSpinnerChoosesThePanelOrTheTimeCalculator() {
		Calculateur calc = open();
		assertEquals(View.VISIBLE, calc.diffDatesLayout.getVisibility());
		assertEquals(View.GONE, calc.operationDateLayout.getVisibility());
		// Option 1 hides the difference panel and its tool row and shows the operation panel with
		// its title. Going back to option 0 restores the tool row and hides the title. Option 2
		// starts TimeCalculator instead of switching a panel.
		calc.optionSpinner.setSelection(1);
		idle();
		assertEquals(View.GONE, calc.diffDatesLayout.getVisibility());
		assertEquals(View.GONE, calc.calcToolLayout.getVisibility());
		assertEquals(View.VISIBLE, calc.operationDateLayout.getVisibility());
		assertEquals(View.VISIBLE, calc.titleLayout.getVisibility());
		calc.optionSpinner.setSelection(0);
		idle();
		assertEquals(View.VISIBLE, calc.calcToolLayout.getVisibility());
		assertEquals(View.GONE, calc.titleLayout.getVisibility());
		calc.optionSpinner.setSelection(2);
		idle();
		assertEquals(TimeCalculator.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void differenceBetweenTwoDatesWithCalculerOrEnter() {
		Calculateur calc = open();
		date(calc.englishDay1, "15", calc.monthSpinner1, 0, calc.yearInput1, "2024");
		date(calc.englishDay2, "20", calc.monthSpinner2, 2, calc.yearInput2, "2025");
		tap(calc, R.id.calculer);
		// From 15 Jan 2024, one year reaches 15 Jan 2025, two months reach 15 Mar, and five more
		// days reach 20 Mar. In days that is 366 (2024 is a leap year) + 31 + 28 + 5 = 430.
		assertEquals("1 Year;2 Months;5 Days\n= 430 Days", calc.resultView.getText().toString());
		// the second date moved by the amounts: + 2 weeks, then - 5 days
		calc.addWeeks.contenue.setText("2");
		pressEnter(calc);
		assertEquals("1 Year;2 Months;2 Weeks;5 Days\n= 444 Days", calc.resultView.getText().toString());
		// The weeks are cleared so only the 5 days count. sousDate turns the amounts into a
		// subtraction before calculer runs again.
		calc.addWeeks.contenue.setText("");
		calc.addDays.contenue.setText("5");
		tap(calc, R.id.sousDate);
		tap(calc, R.id.calculer);
		// 20 March − 5 days = 15 March 2025, an exact 1 year 2 months with no day part, and 430 −
		// 5 = 425. The amounts act on the typed second date, not on the result of the previous
		// run.
		assertEquals("1 Year;2 Months\n= 425 Days", calc.resultView.getText().toString());
	}

	@Test
	public void differenceWithAnEmptyDayOrYearIsReportedAndNotComputed() {
		Calculateur calc = open();
		// With nothing typed, the day is reported first and the result view stays empty.
		tap(calc, R.id.calculer);
		assertEquals("Badly entered data : dd", ShadowToast.getTextOfLatestToast());
		assertEquals("", calc.resultView.getText().toString());
		calc.englishDay2.setText("20");
		tap(calc, R.id.calculer);
		// Filling only the second day moves the complaint on to the year, even though the first
		// day is still empty.
		assertEquals("Badly entered data : yyyy", ShadowToast.getTextOfLatestToast());
		assertEquals("", calc.resultView.getText().toString());
	}

	@Test
	public void dateOperationAcrossOctober1582AndYearEnds() {
		Calculateur calc = open();
		calc.optionSpinner.setSelection(1);
		// 4 October 1582 + 1 day gives Friday 15 October, because the ten days in between are
		// skipped at the Julian–Gregorian switch.
		operation(calc, "4", 9, "1582", "", "", "", "1", R.id.add);
		tap(calc, R.id.calculer_op);
		assertEquals("Friday, October 15 1582", calc.dateObView.getText().toString());
		// In English the weekday and comma share one view and the day number goes with the month
		// name. The French test expects the day number attached to the weekday instead.
		assertEquals("Friday, ", calc.dayOfWeekView.getText().toString());
		assertEquals("October 15", calc.monthNameView.getText().toString());
		assertEquals("1582", calc.yearView.getText().toString());
		// The expected date follows from adding the years first: 31 Jan 2023 + 1 year = 31 Jan
		// 2024. One month later is cut to 29 Feb 2024 (a leap year), + 1 week = 7 Mar, + 1 day = 8
		// Mar. Adding the month first would give 7 March instead.
		operation(calc, "31", 0, "2023", "1", "1", "1", "1", R.id.add);
		tap(calc, R.id.calculer_op);
		assertEquals("Friday, March 8 2024", calc.dateObView.getText().toString());
		// Subtracting one day across a year end: 1 January 2025 becomes Tuesday 31 December 2024.
		operation(calc, "1", 0, "2025", "", "", "", "1", R.id.sous);
		tap(calc, R.id.calculer_op);
		assertEquals("Tuesday, December 31 2024", calc.dateObView.getText().toString());
		// an empty day field: the code's toast, and the date of the last run stays
		calc.opDayEn.setText("");
		tap(calc, R.id.calculer_op);
		assertEquals("Badly entered data : dd", ShadowToast.getTextOfLatestToast());
		assertEquals("Tuesday, December 31 2024", calc.dateObView.getText().toString());
	}

	@Test
	@Config(qualifiers = "fr")
	public void dateOperationInFrenchWithEnter() {
		Calculateur calc = open();
		calc.optionSpinner.setSelection(1);
		operation(calc, "31", 11, "2024", "", "", "", "1", R.id.add);
		pressEnter(calc);
		// 31 December 2024 + 1 day crosses into the new year and is Wednesday 1 January 2025,
		// spelled in French.
		assertEquals("Mercredi, 1 Janvier 2025", calc.dateObView.getText().toString());
		assertEquals("Mercredi, 1", calc.dayOfWeekView.getText().toString());
		assertEquals("Janvier", calc.monthNameView.getText().toString());
		assertEquals("2025", calc.yearView.getText().toString());
	}

	@Test
	public void resetButtonsClearWhatTheyName() {
		Calculateur calc = open();
		// Only the second date is filled, so after calculer the focus is expected on that date's
		// day field.
		date(calc.englishDay2, "20", calc.monthSpinner2, 2, calc.yearInput2, "2025");
		tap(calc, R.id.calculer);
		assertTrue(calc.englishDay2.isFocused());
		// raz1 empties the second date's day and the result but leaves that date's year as typed.
		tap(calc, R.id.raz1);
		assertEquals("", calc.englishDay2.getText().toString());
		assertEquals("2025", calc.yearInput2.getText().toString());
		assertEquals("", calc.resultView.getText().toString());
		// raz2 empties the day and the year of both dates and puts the second month spinner back
		// on today's month.
		tap(calc, R.id.raz2);
		assertEquals("", calc.englishDay1.getText().toString());
		assertEquals("", calc.yearInput1.getText().toString());
		assertEquals("", calc.yearInput2.getText().toString());
		assertEquals(TODAY.get(Calendar.MONTH), calc.monthSpinner2.getSelectedItemPosition());
		calc.optionSpinner.setSelection(1);
		// (month + 1) % 12 picks a month other than today's, with December wrapping to January, so
		// the reset back to today's month can be seen.
		operation(calc, "4", (TODAY.get(Calendar.MONTH) + 1) % 12, "1582", "1", "2", "3", "4", R.id.add);
		calc.centuryOpInput.setText("5");
		tap(calc, R.id.calculer_op);
		// efface_tous_op empties every operation field, including the century and the shown
		// result, and puts its month spinner back on today's month.
		tap(calc, R.id.efface_tous_op);
		for (TextView field : new TextView[] {calc.opDayEn, calc.opYearInput, calc.centuryOpInput, calc.yearOpInput,
				calc.monthOpInput, calc.weekOpInput, calc.dayOpInput, calc.dateObView}) {
			assertEquals("", field.getText().toString());
		}
		assertEquals(TODAY.get(Calendar.MONTH), calc.opMonthSpinner.getSelectedItemPosition());
	}

	private static void swipe(View view, float fromX, float toX) {
		// A down and an up 50 ms apart at the same height. Only the horizontal distance toX −
		// fromX differs between swipes.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, 10, 0));
		idle();
	}

	@Test
	public void swipeOnAMonthSpinnerStepsTheMonth() {
		Calculateur calc = open();
		calc.monthSpinner1.setSelection(11);
		idle();
		// 100 px to the left from December wraps forward to January, and 100 px to the right wraps
		// back to December. A 30 px move is too short to step the month.
		swipe(calc.monthSpinner1, 300, 200);
		assertEquals(0, calc.monthSpinner1.getSelectedItemPosition());
		swipe(calc.monthSpinner1, 200, 300);
		assertEquals(11, calc.monthSpinner1.getSelectedItemPosition());
		swipe(calc.monthSpinner1, 300, 270);
		assertEquals(11, calc.monthSpinner1.getSelectedItemPosition());
	}

	@Test
	public void infoPanelAndHideKeyboardButtons() {
		Calculateur calc = open();
		// Each tap of afficherInfo flips the info panel and swaps the button's label between
		// masquee and afficheinfo.
		tap(calc, R.id.afficherInfo);
		assertEquals(View.VISIBLE, calc.infoLayout.getVisibility());
		assertEquals(calc.getString(R.string.masquee), calc.showInfoButton.getText().toString());
		tap(calc, R.id.afficherInfo);
		assertEquals(View.GONE, calc.infoLayout.getVisibility());
		assertEquals(calc.getString(R.string.afficheinfo), calc.showInfoButton.getText().toString());
		InputMethodManager keyboard = (InputMethodManager) calc.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The keyboard is shown first so that hideclavier has something to hide.
		keyboard.showSoftInput(calc.englishDay2, 0);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		tap(calc, R.id.hideclavier);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}
}

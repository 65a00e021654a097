/*
 * Exercises the duration calculator screen under Robolectric by pressing its own keyboard,
 * operator and unit buttons and reading the result text. Helpers find keys by label in the
 * keyboard's view tree, and they send touch gestures through the window so focus and swipes go
 * through the activity's own handling. A whole operation clears both fields, types the left
 * operand, presses the operator, types the right operand and presses equals. The tests cover the
 * four operations, the clock difference, the per-unit entry boxes, unit and format choices,
 * conversion mode, saved settings, and the links to Information and Params. Days show as j and
 * sixtieths of a second as t.
 */
package com.syritra.job.perp.perpetualcalandar.time.calcul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syritra.job.perp.perpetualcalandar.Calculateur;
import com.syritra.job.perp.perpetualcalandar.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TimeCalculatorTest {

    /**
     * Builds a new activity through its full create-to-resume cycle. Robolectric starts each test
     * with empty preferences, so a setting only applies when the test writes it first.
     */
    private static TimeCalculator start() {
        return Robolectric.buildActivity(TimeCalculator.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeCalculator.class)).setup().get();
    }

    /**
     * commit() writes synchronously, so the value is in place when the activity built next reads
     * it.
     */
    private static void setting(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    /** Presses the keys of the app's keyboard that show these characters. */
    private static void type(TimeCalculator a, String keys) {
        // Each character must match one key label exactly, and a missing key fails the test at
        // once rather than being skipped; "1j" presses the keys labelled 1 and j.
        for (char c : keys.toCharArray()) {
            Button key = key(a.keyboard, String.valueOf(c));
            if (key == null) throw new AssertionError("no key " + c);
            key.performClick();
        }
    }

    /**
     * Depth-first search of the view tree in child order: the first Button with matching text is
     * returned, and null means no key at any depth has that text.
     */
    private static Button key(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
            if (v instanceof ViewGroup) {
                Button b = key((ViewGroup) v, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** A finger put down on the view and lifted; from and to are fractions of its width. */
    private static void touch(Activity a, View v, float from, float to) {
        // Idling 50 ms first runs pending main-looper work and moves the clock on, so the new
        // gesture's timestamps come after any earlier ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The finger runs along the view's vertical middle, in window coordinates, because the
        // events go to the decor view.
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = a.getWindow().getDecorView();
        // Down, move and up events are sent 20 ms apart. For from 0.9 and to 0.1 on a 300 px view
        // at x 0, the finger goes from 270 to 30, a right-to-left swipe; equal fractions make a
        // tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + from * v.getWidth(), y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, at[0] + to * v.getWidth(), y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, at[0] + to * v.getWidth(), y, 0));
        // Idling afterwards lets work posted by the gesture, such as a focus change or a started
        // activity, run before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, View v) {
        touch(a, v, 0.5f, 0.5f);
    }

    /** Types left, presses the operator, types right, presses "=" and reads the result. */
    private static String compute(TimeCalculator a, String left, int operator, String right) {
        // Both fields are cleared so an earlier call's text never joins the new operands, and
        // tapping the first field makes it the one the keyboard types into.
        a.inputOne.getText().clear();
        a.inputTwo.getText().clear();
        tap(a, a.inputOne);
        type(a, left);
        // The expected results rely on the typing after the operator going to the second field: ""
        // then "1j2:30" gives 1j 2h 30min.
        a.findViewById(operator).performClick();
        type(a, right);
        a.equalsButton.performClick();
        return a.resultView.getText().toString();
    }

    @Test
    public void opensFromTheDateCalculatorColouredInItsStartState() {
        // The Black colour setting is written before the date calculator starts. Choosing spinner
        // option 2 there starts TimeCalculator, whose new instance must show a black background
        // and white text.
        setting("mc", "Black");
        Calculateur calc = Robolectric.buildActivity(Calculateur.class).setup().get();
        calc.optionSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(calc).getNextStartedActivity();
        assertEquals(TimeCalculator.class.getName(), next.getComponent().getClassName());

        TimeCalculator a = Robolectric.buildActivity(TimeCalculator.class, next).setup().get();
        assertEquals(Color.BLACK, ((ColorDrawable) a.principalLayout.getBackground()).getColor());
        assertEquals(Color.WHITE, a.resultView.getCurrentTextColor());
        assertEquals(Color.WHITE, a.inputOne.getCurrentTextColor());
        assertEquals("", a.resultView.getText().toString());
        // Days off, input as h:m:s, the result split from days, the first field focused.
        assertEquals(View.INVISIBLE, a.dayInputButton.getVisibility());
        assertEquals(a.getString(R.string.activer_le_jours), a.dayHourView.getText().toString());
        assertEquals("00:00:00", a.formatView.getText().toString());
        assertEquals(Color.WHITE, a.dayUnitButton.getCurrentTextColor());
        assertTrue(a.inputOne.isFocused());
    }

    @Test
    public void addsSubtractsMultipliesAndDividesTypedDurations() {
        TimeCalculator a = start();
        // 1j2h30 is 1 day 2 h 30 min, and adding 2:30, read as 2 h 30 min under the default h:m:s
        // input, gives 1 day 5 h.
        assertEquals("1j  5h  ", compute(a, "1j2h30", R.id.plus, "2:30"));
        assertEquals("+", a.operatorView.getText().toString());
        // 3'20 is 3 min 20 s, and taking 20 s leaves 3 min. Then 1.5 h times 2 is 3 h, and 1j (24
        // h) over 4 is 6 h.
        assertEquals("3min  ", compute(a, "3'20", R.id.moins, "20s"));
        assertEquals("3h  ", compute(a, "1.5h", R.id.fois, "2"));
        assertEquals("6h  ", compute(a, "1j", R.id.div, "4"));
        // A subtraction below zero shows nothing, and a division by zero leaves the result as it was.
        assertEquals("", compute(a, "1h", R.id.moins, "2h"));
        // The "" expected for division by zero is the result left by the subtraction call just
        // before it.
        assertEquals("", compute(a, "1h", R.id.div, "0"));
    }

    @Test
    public void readsOneBoxPerUnitAndTheMultiplierBox() {
        TimeCalculator a = start();
        // The change button swaps in the layout with one box per unit, where 1 h on the left minus
        // 30 min on the right gives 30 min.
        a.changeButton.performClick();
        assertEquals(View.VISIBLE, a.presentation2Layout.getVisibility());
        assertEquals(View.GONE, a.presentation1Layout.getVisibility());
        tap(a, a.leftHourEdit);
        type(a, "1");
        tap(a, a.rightMinuteEdit);
        type(a, "30");
        a.minusButton.performClick();
        a.equalsButton.performClick();
        assertEquals("30min  ", a.resultView.getText().toString());

        // After the multiply button, the multiplier box shows and caseRow hides. A 3 typed there
        // times the left 1 h gives 3 h.
        a.multiplyButton.performClick();
        assertEquals(View.VISIBLE, a.multiplierEdit.getVisibility());
        assertEquals(View.GONE, a.caseRow.getVisibility());
        type(a, "3");
        a.equalsButton.performClick();
        assertEquals("3h  ", a.resultView.getText().toString());
    }

    @Test
    public void differenceBetweenTwoClockTimesGoesForwardOverMidnight() {
        TimeCalculator a = start();
        // Dif counts forward from the first clock time, so 22:00 to 01:00 crosses midnight for 3
        // h, and 10:30 to 12:30 is 2 h.
        assertEquals("3h  ", compute(a, "22h", R.id.dif, "1h"));
        assertEquals("Dif", a.operatorView.getText().toString());
        assertEquals("2h  ", compute(a, "10:30", R.id.dif, "12:30"));
    }

    @Test
    public void showsTheResultInTheChosenUnitAloneOrSplit() {
        TimeCalculator a = start();
        // 1j1h1m1s30t is 86400 + 3600 + 60 + 1 s plus 30 sixtieths, 90,061.5 s in all. In hours
        // that is 25.0170833 h, which the regex cuts to three decimals so later digits do not
        // matter.
        compute(a, "1j1h1m1s30t", R.id.plus, "");
        a.hourUnitButton.performClick();
        assertEquals("25.017 h", a.resultView.getText().toString().replaceAll("(\\.\\d{3})\\d*", "$1"));
        assertEquals(Color.WHITE, a.hourUnitButton.getCurrentTextColor());
        assertEquals(Color.BLACK, a.dayUnitButton.getCurrentTextColor());
        // The st button switches between one unit alone and a split down from the chosen unit.
        // That gives 25 h 1 min 1 s 30 t, then 1501 min 1 s 30 t, then 90,061.5 × 60 = 5,403,690
        // sixtieths.
        a.stButton.performClick();
        assertEquals(a.getString(R.string.unit_posible), a.stButton.getText().toString());
        assertEquals("25h  1min  1s  30t  ", a.resultView.getText().toString());
        a.minuteUnitButton.performClick();
        assertEquals("1501min  1s  30t  ", a.resultView.getText().toString());
        a.tenthUnitButton.performClick();
        assertEquals("5,403,690t  ", a.resultView.getText().toString());
        // Back to a single unit, seconds alone show with a grouping comma and one decimal.
        a.stButton.performClick();
        a.secondUnitButton.performClick();
        assertEquals("90,061.5 s", a.resultView.getText().toString());
    }

    @Test
    public void conversionModeConvertsTheFirstOperand() {
        TimeCalculator a = start();
        // Conversion mode hides the second operand and the edit row. A typed 90 is read as hours
        // here, so it shows as 90 / 24 = 3.75 days and, after the cal button, as 90 × 3600 =
        // 324000 s.
        a.convButton.performClick();
        assertEquals(View.GONE, a.rawRow2.getVisibility());
        assertEquals(View.GONE, a.editLayout.getVisibility());
        assertEquals(a.getString(R.string.convertion), a.modeLabel.getText().toString());
        type(a, "90");
        a.dayUnitButton.performClick();
        assertEquals("3.75 j", a.resultView.getText().toString());
        a.calButton.performClick();
        assertEquals("324000 s", a.resultView.getText().toString());

        a.convButton.performClick();
        assertEquals(View.VISIBLE, a.rawRow2.getVisibility());
        assertEquals("Op", a.modeLabel.getText().toString());
    }

    @Test
    public void inputFormatAndDaysDecideWhatAColonEntryCounts() {
        TimeCalculator a = start();
        // Turning days on shows the day input button. Hour input then reads 1:12 as days:hours, 1
        // day 12 h, and day input reads a bare 2 as 2 days.
        a.dayHourButton.performClick();
        assertEquals(View.VISIBLE, a.dayInputButton.getVisibility());
        assertEquals(a.getString(R.string.desactiver_le_jours), a.dayHourView.getText().toString());
        a.hourInputButton.performClick();
        assertEquals("00:00", a.formatView.getText().toString());
        assertEquals("1j  12h  ", compute(a, "1:12", R.id.plus, ""));
        a.dayInputButton.performClick();
        assertEquals("00", a.formatView.getText().toString());
        assertEquals("2j  ", compute(a, "2", R.id.plus, ""));

        // Tenth input with days turned off again uses four parts, hours:minutes:seconds:sixtieths,
        // so 1:2:3:30 is 1 h 2 min 3 s 30 t.
        a.tenthInputButton.performClick();
        a.dayHourButton.performClick();
        assertEquals("00:00:00:00", a.formatView.getText().toString());
        assertEquals("1h  2min  3s  30t  ", compute(a, "1:2:3:30", R.id.plus, ""));
    }

    @Test
    public void keyboardTypesIntoTheFocusedFieldAndALongPressOnDeleteClearsIt() {
        TimeCalculator a = start();
        // Typing goes to the focused field: the first field has focus at start, and a tap moves
        // focus to the second, leaving 12 where it was.
        type(a, "12");
        tap(a, a.inputTwo);
        type(a, "3h");
        assertEquals("12", a.inputOne.getText().toString());
        assertEquals("3h", a.inputTwo.getText().toString());
        // A click removes the last character, so 3h becomes 3, while a long press empties only the
        // focused field.
        a.deleteButton.performClick();
        assertEquals("3", a.inputTwo.getText().toString());
        a.deleteButton.performLongClick();
        assertEquals("", a.inputTwo.getText().toString());
        assertEquals("12", a.inputOne.getText().toString());
    }

    @Test
    public void infoOpensInformation() {
        TimeCalculator a = start();
        a.infoButton.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Information.class.getName(), next.getComponent().getClassName());
        Information info = Robolectric.buildActivity(Information.class, next).setup().get();
        assertEquals(1, ((ViewGroup) info.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void aSwipeOpensParamsAndLeavingThemBringsTheCalculatorBackWithThem() {
        TimeCalculator a = start();
        // A swipe from 90% to 10% of the first field's width starts Params and finishes the
        // calculator.
        touch(a, a.inputOne, 0.9f, 0.1f);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Params.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());

        ActivityController<Params> params = Robolectric.buildActivity(Params.class, next).setup();
        ((ListPreference) params.get().findPreference("mc")).setValue("Blue");
        ((ListPreference) params.get().findPreference("format_temps")).setValue("f3");
        // Back and then a pause run as on leaving the screen, after which Params has started
        // TimeCalculator. The new instance picks up the Blue colour and f3 format set above.
        params.get().onBackPressed();
        params.pause();
        next = shadowOf(params.get()).getNextStartedActivity();
        assertEquals(TimeCalculator.class.getName(), next.getComponent().getClassName());

        TimeCalculator back = Robolectric.buildActivity(TimeCalculator.class, next).setup().get();
        assertEquals(Color.BLUE, ((ColorDrawable) back.principalLayout.getBackground()).getColor());
        // With f3, the 1 day 1 h 1 min 1 s 30 t result shows as five two-digit parts joined by
        // colons.
        assertEquals("01:01:01:01:30", compute(back, "1j1h1m1s30t", R.id.plus, ""));
    }

    @Test
    public void aColonFormatKeepsWhatFollowsItsLastColon() {
        setting("format_temps", "f5");
        TimeCalculator a = start();
        // With f5, 1h1m1s shows as 01:01'01", so the seconds keep the marks that follow the
        // format's last colon.
        assertEquals("01:01'01\"", compute(a, "1h1m1s", R.id.plus, ""));
    }

    @Test
    public void aColonFormatKeepsAZeroPartBetweenShownParts() {
        setting("format_temps", "f3");
        TimeCalculator a = start();
        // 1h5s has no minutes, yet f3 still shows 00 for them between the hour and second parts.
        assertEquals("01:00:05", compute(a, "1h5s", R.id.plus, ""));
    }

    @Test
    public void anEmptyLeftFieldStillLetsTheRightOneBeRead() {
        TimeCalculator a = start();
        assertEquals("1j  2h  30min  ", compute(a, "", R.id.plus, "1j2:30"));
    }

    @Test
    public void anEntryWithoutSixtiethsKeepsNoneOfAnEarlierEntry() {
        TimeCalculator a = start();
        // Three entries run in a row: after 1j1h1m1s30t, 1.5h must give just 1 h 30 min and 2h
        // just 2 h, with no 1 s or 30 t carried over.
        assertEquals("1j  1h  1min  1s  30t  ", compute(a, "1j1h1m1s30t", R.id.plus, ""));
        assertEquals("1h  30min  ", compute(a, "1.5h", R.id.plus, ""));
        assertEquals("2h  ", compute(a, "2h", R.id.plus, ""));
    }
}

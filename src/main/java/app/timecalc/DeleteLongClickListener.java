/*
 * A long-press handler for the time calculator: it passes each of the calculator's thirteen input
 * fields in turn to TimeCalculator.clearIfFocused and reports the press as handled.
 */
package app.timecalc;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

/**
 * A long press on the keyboard's delete key empties the field that has the focus.
 */
public final class DeleteLongClickListener implements View.OnLongClickListener
{
    public final TimeCalculator calculator;

    public DeleteLongClickListener(TimeCalculator calculator)
    {
        this.calculator = calculator;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        // Every field is offered here, so a field added to the calculator is not cleared by a long
        // press until it is also listed below.
        calculator.clearIfFocused(calculator.inputOne);
        calculator.clearIfFocused(calculator.inputTwo);
        calculator.clearIfFocused(calculator.leftDayEdit);
        calculator.clearIfFocused(calculator.rightDayEdit);
        calculator.clearIfFocused(calculator.leftHourEdit);
        calculator.clearIfFocused(calculator.rightHourEdit);
        calculator.clearIfFocused(calculator.leftMinuteEdit);
        calculator.clearIfFocused(calculator.rightMinuteEdit);
        calculator.clearIfFocused(calculator.leftSecondEdit);
        calculator.clearIfFocused(calculator.rightSecondEdit);
        calculator.clearIfFocused(calculator.leftTenthEdit);
        calculator.clearIfFocused(calculator.rightTenthEdit);
        calculator.clearIfFocused(calculator.multiplierEdit);
        // Returning true consumes the long press, so Android does not also deliver a plain click
        // on the key when the finger lifts.
        return true;
    }
}

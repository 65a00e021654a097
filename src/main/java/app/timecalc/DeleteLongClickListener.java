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
        TimeCalculator activity = calculator;
        activity.clearIfFocused(activity.inputOne);
        activity.clearIfFocused(activity.inputTwo);
        activity.clearIfFocused(activity.leftDayEdit);
        activity.clearIfFocused(activity.rightDayEdit);
        activity.clearIfFocused(activity.leftHourEdit);
        activity.clearIfFocused(activity.rightHourEdit);
        activity.clearIfFocused(activity.leftMinuteEdit);
        activity.clearIfFocused(activity.rightMinuteEdit);
        activity.clearIfFocused(activity.leftSecondEdit);
        activity.clearIfFocused(activity.rightSecondEdit);
        activity.clearIfFocused(activity.leftTenthEdit);
        activity.clearIfFocused(activity.rightTenthEdit);
        activity.clearIfFocused(activity.multiplierEdit);
        return true;
    }
}

package app.timecalc;

import android.graphics.Color;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.R;
import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

/**
 * Mode 0 shows the result in days, mode 1 applies format mode 2, and any other mode switches
 * between conversion and calculation.
 */
public final class DayUnitListener implements View.OnClickListener
{
    public final TimeCalculator calculator;
    public final int mode;
    public DayUnitListener(TimeCalculator calculator, int mode)
    {
        this.mode = mode;
        this.calculator = calculator;
    }
    @Override
    public final void onClick(View view)
    {
        switch (mode) {
            case 0: {
                TimeCalculator activity = calculator;
                activity.resetUnitButtons();
                activity.dayChecked = true;
                // In conversion mode the seconds are recomputed from the inputs; otherwise the
                // last stored result is used.
                if (activity.conversionMode) {
                    activity.computeSeconds();
                    activity.sourceSeconds = activity.computedSeconds;
                } else {
                    activity.sourceSeconds = activity.storedSeconds;
                }

                // Must come before calculate, because splitDuration reads these flags.
                activity.durationCalculator.setUnitFlags("j");
                // The second operand is not used for "jj". Unit splitting is on when splitUnits is
                // true, which is why the flag is negated.
                String temp = activity.durationCalculator.calculate(activity.sourceSeconds, "1", "jj", activity.unitLabelsLeft, activity.unitLabelsRight, false, !activity.splitUnits);

                activity.resultView.setText(temp);
                // These are saved so that changing the split mode later can repeat this same
                // conversion.
                activity.selectedUnit = "j";
                activity.selectedOperation = "jj";
                activity.dayUnitButton.setTextColor(Color.WHITE);
                activity.squareDrawable = activity.getResources().getDrawable(R.drawable.carre_noir);
                activity.dayUnitButton.setBackground(activity.squareDrawable);
                break;
            }
            case 1: {
                TimeCalculator activity = calculator;
                activity.formatMode = 0;
                activity.formatMode = 2;

                activity.applyFormatMode(activity.formatMode, activity.daysEnabled);
                break;
            }
            default: {
                TimeCalculator activity = calculator;
                // Conversion mode hides the operator and the second operand rows, and the mode
                // button then offers the way back to calculation.
                activity.conversionMode = !activity.conversionMode;
                if (activity.conversionMode) {
                    activity.rawRow.setVisibility(View.GONE);
                    activity.rawRow2.setVisibility(View.GONE);
                    activity.convButton.setText("Cal");
                    activity.convButton.setTextColor(Color.RED);
                    activity.editLayout.setVisibility(View.GONE);
                    activity.modeLabel.setText(activity.getResources().getString(R.string.convertion));
                } else {
                    activity.rawRow.setVisibility(View.VISIBLE);
                    activity.rawRow2.setVisibility(View.VISIBLE);
                    activity.convButton.setText(activity.getResources().getString(R.string.conv));
                    activity.convButton.setTextColor(Color.BLACK);
                    activity.editLayout.setVisibility(View.VISIBLE);
                    activity.modeLabel.setText("Op");
                }
                activity.messageView.setVisibility(View.GONE); }
        }
    }

}

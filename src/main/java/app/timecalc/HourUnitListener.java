package app.timecalc;

import android.graphics.Color;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.R;
import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

/**
 * Mode 0 shows the result in hours, mode 1 applies format mode 3, and any other mode switches
 * between single-unit and split display.
 */
public final class HourUnitListener implements View.OnClickListener
{
    public final int mode;
    public final TimeCalculator calculator;

    public HourUnitListener(TimeCalculator calculator, int mode)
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
                activity.hourChecked = true;
                if (activity.conversionMode) {
                    activity.computeSeconds();
                    activity.sourceSeconds = activity.computedSeconds;
                } else {
                    activity.sourceSeconds = activity.storedSeconds;
                }
                activity.durationCalculator.setUnitFlags("h");
                String temp = activity.durationCalculator.calculate(activity.sourceSeconds, "1", "hh", activity.unitLabelsLeft, activity.unitLabelsRight, false, !activity.splitUnits);

                activity.resultView.setText(temp);

                activity.selectedUnit = "h";
                activity.selectedOperation = "hh";
                activity.hourUnitButton.setTextColor(Color.WHITE);
                activity.squareDrawable = activity.getResources().getDrawable(R.drawable.carre_noir);
                activity.hourUnitButton.setBackground(activity.squareDrawable);
                break;
            }
            case 1: {
                TimeCalculator activity = calculator;
                activity.formatMode = 0;
                activity.formatMode = 3;

                activity.applyFormatMode(activity.formatMode, activity.daysEnabled);
                break;
            }
            default: {
                TimeCalculator activity = calculator;
                // The label is chosen from the value before the flip.
                if (activity.splitUnits)
                    activity.stButton.setText(activity.getResources().getString(R.string.unit_seule));
                else
                    activity.stButton.setText(activity.getResources().getString(R.string.unit_posible));

                activity.splitUnits = !activity.splitUnits;
                try {
                    if (activity.conversionMode) {
                        activity.computeSeconds();
                        activity.sourceSeconds = activity.computedSeconds;
                    } else {
                        activity.sourceSeconds = activity.storedSeconds;
                    }
                    // The last selected unit and operation are used again. If no unit has been
                    // chosen yet, a failure is caught and ignored, and the result stays unchanged.
                    activity.durationCalculator.setUnitFlags(activity.selectedUnit);
                    String newString = activity.durationCalculator.calculate(activity.sourceSeconds, "1", activity.selectedOperation, activity.unitLabelsLeft, activity.unitLabelsRight, false, !activity.splitUnits);

                    activity.resultView.setText(newString); } catch (Exception ignored) {}
            }
        }
    }
}

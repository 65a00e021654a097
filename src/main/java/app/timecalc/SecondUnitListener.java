package app.timecalc;

import android.graphics.Color;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.R;
import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

/**
 * Mode 0 shows the result in seconds, mode 1 applies format mode 5, and any other mode shows the
 * raw seconds computed from the inputs.
 */
public final class SecondUnitListener implements View.OnClickListener
{
    public final TimeCalculator calculator;
    public final int mode;

    public SecondUnitListener(TimeCalculator calculator, int mode)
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
                activity.secondChecked = true;
                if (activity.conversionMode) {
                    activity.computeSeconds();
                    activity.sourceSeconds = activity.computedSeconds;
                } else {
                    activity.sourceSeconds = activity.storedSeconds;
                }
                // With "s", all larger units are added into the seconds; only the sixtieths remain
                // apart.
                activity.durationCalculator.setUnitFlags("s");
                String temp = activity.durationCalculator.calculate(activity.sourceSeconds, "1", "ss", activity.unitLabelsLeft, activity.unitLabelsRight, false, !activity.splitUnits);

                activity.resultView.setText(temp);
                activity.selectedUnit = "s";
                activity.selectedOperation = "ss";
                activity.secondUnitButton.setTextColor(Color.WHITE);
                activity.squareDrawable = activity.getResources().getDrawable(R.drawable.carre_noir);
                activity.secondUnitButton.setBackground(activity.squareDrawable);
                break;
            }
            case 1: {
                TimeCalculator activity = calculator;
                activity.formatMode = 0;
                activity.formatMode = 5;

                activity.applyFormatMode(activity.formatMode, activity.daysEnabled);
                break;
            }
            default: {
                TimeCalculator activity = calculator;
                activity.computeSeconds();
                // This shows computedSeconds with no formatting, followed by " s". The result
                // color is reset to black.
                activity.resultView.setText(new StringBuilder().append(activity.computedSeconds).append(" s").toString());
                activity.resultView.setTextColor(Color.BLACK); }
        }
    }

}

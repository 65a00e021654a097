package app.timecalc;

import android.graphics.Color;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.R;
import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

/**
 * Mode 0 shows the result in sixtieths of a second; any other mode turns the day input on or off.
 */
public final class TenthUnitListener implements View.OnClickListener
{
    public final int mode;
    public final TimeCalculator calculator;

    public TenthUnitListener(TimeCalculator calculator, int mode)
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
                activity.tenthChecked = true;
                if (activity.conversionMode) {
                    activity.computeSeconds();
                    activity.sourceSeconds = activity.computedSeconds;
                } else {
                    activity.sourceSeconds = activity.storedSeconds;
                }
                // With "t", every part is switched off in splitDuration, so the split result is
                // the whole value in sixtieths.
                activity.durationCalculator.setUnitFlags("t");
                String splitString = activity.durationCalculator.calculate(activity.sourceSeconds, "1", "tt", activity.unitLabelsLeft, activity.unitLabelsRight, false, !activity.splitUnits);

                activity.resultView.setText(splitString);
                activity.selectedUnit = "t";
                activity.selectedOperation = "tt";
                activity.tenthUnitButton.setTextColor(Color.WHITE);
                activity.squareDrawable = activity.getResources().getDrawable(R.drawable.carre_noir);
                activity.tenthUnitButton.setBackground(activity.squareDrawable);
                break;
            }
            default: {
                TimeCalculator activity = calculator;
                // The labels are set from the old value, before it is flipped below. Turning days
                // off hides the day input but keeps its space in the layout.
                if (activity.daysEnabled) {
                    activity.dayInputButton.setVisibility(View.INVISIBLE);
                    activity.dayHourView.setText(activity.getResources().getString(R.string.activer_le_jours));
                    activity.squareDrawable = activity.getResources().getDrawable(R.drawable.carre_noir);
                    activity.dayHourButton.setBackground(activity.squareDrawable);
                } else {
                    activity.dayInputButton.setVisibility(View.VISIBLE);
                    activity.squareDrawable = activity.getResources().getDrawable(R.drawable.carre);
                    activity.dayHourButton.setBackground(activity.squareDrawable);
                    activity.dayHourView.setText(activity.getResources().getString(R.string.desactiver_le_jours));
                }
                activity.daysEnabled = !activity.daysEnabled;
                // The current format mode is applied again so the layout follows the new days
                // setting.
                activity.applyFormatMode(activity.formatMode, activity.daysEnabled); }
        }
    }

}

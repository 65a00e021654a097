package app.timecalc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.R;
import com.syritra.job.perp.perpetualcalandar.time.calcul.Information;
import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

/**
 * Mode 0 shows the result in minutes, mode 1 applies format mode 4, and any other mode opens the
 * Information screen.
 */
public final class MinuteUnitListener implements View.OnClickListener
{
    public final TimeCalculator calculator;
    public final int mode;

    public MinuteUnitListener(TimeCalculator calculator, int mode)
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
                activity.minuteChecked = true;
                // The source seconds come from the inputs in conversion mode and from the stored
                // result otherwise, as with the other unit buttons.
                if (activity.conversionMode) {
                    activity.computeSeconds();
                    activity.sourceSeconds = activity.computedSeconds;
                } else {
                    activity.sourceSeconds = activity.storedSeconds;
                }
                // The flags must be set before calculate, because splitDuration reads them. With
                // "m", any days and hours are added into the minutes.
                activity.durationCalculator.setUnitFlags("m");
                String temp = activity.durationCalculator.calculate(activity.sourceSeconds, "1", "mm", activity.unitLabelsLeft, activity.unitLabelsRight, false, !activity.splitUnits);

                activity.resultView.setText(temp);

                activity.selectedUnit = "m";
                activity.selectedOperation = "mm";
                activity.minuteUnitButton.setTextColor(Color.WHITE);
                activity.squareDrawable = activity.getResources().getDrawable(R.drawable.carre_noir);
                activity.minuteUnitButton.setBackground(activity.squareDrawable);
                break;
            }
            case 1: {
                TimeCalculator activity = calculator;
                activity.formatMode = 0;
                activity.formatMode = 4;

                activity.applyFormatMode(activity.formatMode, activity.daysEnabled);
                break;
            }
            default: {
                // The field's declared type is used here as an Activity, so TimeCalculator is an
                // Activity.
                Activity activity = calculator;
                Intent intent = new Intent(activity, Information.class);
                activity.startActivity(intent);
            }
        }
    }
}

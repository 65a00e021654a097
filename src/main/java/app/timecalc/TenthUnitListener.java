/*
 * Handles buttons on the shared TimeCalculator according to the constructor's mode. Mode 0 selects
 * the fraction unit. Every other mode has no case of its own and toggles whether days are enabled,
 * then re-applies the current format mode.
 */
package app.timecalc;

import android.graphics.Color;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.R;
import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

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
                calculator.resetUnitButtons();
                calculator.tenthChecked = true;
                if (calculator.conversionMode) {
                    calculator.computeSeconds();
                    calculator.sourceSeconds = calculator.computedSeconds;
                } else {
                    calculator.sourceSeconds = calculator.storedSeconds;
                }
                // "t" turns all four flags off, so splitDuration zeroes days through seconds and
                // the whole total lands in the fraction part. For example, 2.5 s gives 150, the
                // same number the decimal form shows with the fraction label.
                calculator.durationCalculator.setUnitFlags("t");
                String splitString = calculator.durationCalculator.calculate(calculator.sourceSeconds, "1", "tt", calculator.unitLabelsLeft, calculator.unitLabelsRight, false, !calculator.splitUnits);

                calculator.resultView.setText(splitString);
                calculator.selectedUnit = "t";
                calculator.selectedOperation = "tt";
                calculator.tenthUnitButton.setTextColor(Color.WHITE);
                calculator.squareDrawable = calculator.getResources().getDrawable(R.drawable.carre_noir);
                calculator.tenthUnitButton.setBackground(calculator.squareDrawable);
                break;
            }
            default: {
                // The views are set from the old value and the flag flips afterwards; INVISIBLE
                // keeps the day button's space in the layout.
                if (calculator.daysEnabled) {
                    calculator.dayInputButton.setVisibility(View.INVISIBLE);
                    calculator.dayHourView.setText(calculator.getResources().getString(R.string.activer_le_jours));
                    calculator.squareDrawable = calculator.getResources().getDrawable(R.drawable.carre_noir);
                    calculator.dayHourButton.setBackground(calculator.squareDrawable);
                } else {
                    calculator.dayInputButton.setVisibility(View.VISIBLE);
                    calculator.squareDrawable = calculator.getResources().getDrawable(R.drawable.carre);
                    calculator.dayHourButton.setBackground(calculator.squareDrawable);
                    calculator.dayHourView.setText(calculator.getResources().getString(R.string.desactiver_le_jours));
                }
                // Flipped before applyFormatMode so that the call receives the new value.
                calculator.daysEnabled = !calculator.daysEnabled;
                calculator.applyFormatMode(calculator.formatMode, calculator.daysEnabled); }
        }
    }

}

/*
 * Handles one of three buttons on the shared TimeCalculator; the constructor's mode picks which.
 * Mode 0 selects seconds as the display unit, mode 1 applies format mode 5, and any other mode
 * shows the raw computed seconds.
 */
package app.timecalc;

import android.graphics.Color;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.R;
import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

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
                calculator.resetUnitButtons();
                calculator.secondChecked = true;
                if (calculator.conversionMode) {
                    calculator.computeSeconds();
                    calculator.sourceSeconds = calculator.computedSeconds;
                } else {
                    calculator.sourceSeconds = calculator.storedSeconds;
                }
                // Only the seconds flag is on, so 90.5 s splits into 90 seconds and 30 sixtieths.
                // The decimal form is the same total, reformatted, with the seconds label.
                calculator.durationCalculator.setUnitFlags("s");
                String temp = calculator.durationCalculator.calculate(calculator.sourceSeconds, "1", "ss", calculator.unitLabelsLeft, calculator.unitLabelsRight, false, !calculator.splitUnits);

                calculator.resultView.setText(temp);
                calculator.selectedUnit = "s";
                calculator.selectedOperation = "ss";
                calculator.secondUnitButton.setTextColor(Color.WHITE);
                calculator.squareDrawable = calculator.getResources().getDrawable(R.drawable.carre_noir);
                calculator.secondUnitButton.setBackground(calculator.squareDrawable);
                break;
            }
            case 1: {
                calculator.formatMode = 5;

                calculator.applyFormatMode(calculator.formatMode, calculator.daysEnabled);
                break;
            }
            default: {
                // Shows computedSeconds with a plain " s" suffix in black text, and leaves
                // selectedUnit, selectedOperation and the unit buttons unchanged.
                calculator.computeSeconds();
                calculator.resultView.setText(calculator.computedSeconds + " s");
                calculator.resultView.setTextColor(Color.BLACK); }
        }
    }

}

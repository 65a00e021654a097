/*
 * Handles one of three buttons on the shared TimeCalculator; the constructor's mode picks which.
 * Mode 0 selects hours as the display unit and mode 1 applies format mode 3. Any other mode
 * switches between a single decimal value and a split result. It then recomputes with the unit and
 * operation that the last unit button stored.
 */
package app.timecalc;

import android.graphics.Color;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.R;
import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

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
                calculator.resetUnitButtons();
                calculator.hourChecked = true;
                if (calculator.conversionMode) {
                    calculator.computeSeconds();
                    calculator.sourceSeconds = calculator.computedSeconds;
                } else {
                    calculator.sourceSeconds = calculator.storedSeconds;
                }
                // With "h" the days flag is off, so splitDuration folds whole days into the hours:
                // 90000 s splits into 25 hours, and the decimal form also gives 25 with the hour
                // label.
                calculator.durationCalculator.setUnitFlags("h");
                String temp = calculator.durationCalculator.calculate(calculator.sourceSeconds, "1", "hh", calculator.unitLabelsLeft, calculator.unitLabelsRight, false, !calculator.splitUnits);

                calculator.resultView.setText(temp);

                calculator.selectedUnit = "h";
                calculator.selectedOperation = "hh";
                calculator.hourUnitButton.setTextColor(Color.WHITE);
                calculator.squareDrawable = calculator.getResources().getDrawable(R.drawable.carre_noir);
                calculator.hourUnitButton.setBackground(calculator.squareDrawable);
                break;
            }
            case 1: {
                calculator.formatMode = 3;

                calculator.applyFormatMode(calculator.formatMode, calculator.daysEnabled);
                break;
            }
            default: {
                // The label is picked from the value before the flip below.
                if (calculator.splitUnits)
                    calculator.stButton.setText(calculator.getResources().getString(R.string.unit_seule));
                else
                    calculator.stButton.setText(calculator.getResources().getString(R.string.unit_posible));

                // Flipped before recomputing so that the new result uses the new setting;
                // !splitUnits then asks for a decimal exactly when splitting is off.
                calculator.splitUnits = !calculator.splitUnits;
                // If anything throws, resultView keeps its earlier text.
                try {
                    if (calculator.conversionMode) {
                        calculator.computeSeconds();
                        calculator.sourceSeconds = calculator.computedSeconds;
                    } else {
                        calculator.sourceSeconds = calculator.storedSeconds;
                    }
                    calculator.durationCalculator.setUnitFlags(calculator.selectedUnit);
                    String newString = calculator.durationCalculator.calculate(calculator.sourceSeconds, "1", calculator.selectedOperation, calculator.unitLabelsLeft, calculator.unitLabelsRight, false, !calculator.splitUnits);

                    calculator.resultView.setText(newString); } catch (Exception ignored) {}
            }
        }
    }
}

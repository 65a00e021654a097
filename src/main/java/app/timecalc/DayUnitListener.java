/*
 * Handles one of three buttons on the shared TimeCalculator; the mode given at construction picks
 * which. Mode 0 selects days as the display unit: it picks the source seconds, asks the
 * calculator's DurationCalculator for the "jj" result, and records the choice so later recomputes
 * reuse it. Mode 1 applies format mode 2. Any other mode switches between the conversion layout
 * and the operation layout.
 */
package app.timecalc;

import android.graphics.Color;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.R;
import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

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
                calculator.resetUnitButtons();
                calculator.dayChecked = true;
                // In conversion mode computeSeconds refreshes computedSeconds first; otherwise the
                // last storedSeconds is used as is.
                if (calculator.conversionMode) {
                    calculator.computeSeconds();
                    calculator.sourceSeconds = calculator.computedSeconds;
                } else {
                    calculator.sourceSeconds = calculator.storedSeconds;
                }

                // The "j" flags must be set before calculate, because splitDuration reads them.
                // With all four on, 90061.5 s splits into 1 day, 1 hour, 1 minute, 1 second and 30
                // sixtieths.
                calculator.durationCalculator.setUnitFlags("j");
                // When splitUnits is false the result is a decimal: 129600 s / 86400 gives 1.5,
                // followed by the day label.
                String temp = calculator.durationCalculator.calculate(calculator.sourceSeconds, "1", "jj", calculator.unitLabelsLeft, calculator.unitLabelsRight, false, !calculator.splitUnits);

                calculator.resultView.setText(temp);
                // Stored so that the split toggle in HourUnitListener can recompute with the same
                // unit and operation.
                calculator.selectedUnit = "j";
                calculator.selectedOperation = "jj";
                calculator.dayUnitButton.setTextColor(Color.WHITE);
                calculator.squareDrawable = calculator.getResources().getDrawable(R.drawable.carre_noir);
                calculator.dayUnitButton.setBackground(calculator.squareDrawable);
                break;
            }
            case 1: {
                calculator.formatMode = 2;

                calculator.applyFormatMode(calculator.formatMode, calculator.daysEnabled);
                break;
            }
            default: {
                // The mode is flipped first, then the views are set for the new value; messageView
                // is hidden in both branches.
                calculator.conversionMode = !calculator.conversionMode;
                if (calculator.conversionMode) {
                    calculator.rawRow.setVisibility(View.GONE);
                    calculator.rawRow2.setVisibility(View.GONE);
                    calculator.convButton.setText("Cal");
                    calculator.convButton.setTextColor(Color.RED);
                    calculator.editLayout.setVisibility(View.GONE);
                    calculator.modeLabel.setText(calculator.getResources().getString(R.string.convertion));
                } else {
                    calculator.rawRow.setVisibility(View.VISIBLE);
                    calculator.rawRow2.setVisibility(View.VISIBLE);
                    calculator.convButton.setText(calculator.getResources().getString(R.string.conv));
                    calculator.convButton.setTextColor(Color.BLACK);
                    calculator.editLayout.setVisibility(View.VISIBLE);
                    calculator.modeLabel.setText("Op");
                }
                calculator.messageView.setVisibility(View.GONE); }
        }
    }

}

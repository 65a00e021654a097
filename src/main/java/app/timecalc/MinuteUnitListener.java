/*
 * Handles one of three buttons on the shared TimeCalculator; the constructor's mode picks which.
 * Mode 0 selects minutes as the display unit, mode 1 applies format mode 4, and any other mode
 * opens the Information activity with the calculator as context.
 */
package app.timecalc;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.syritra.job.perp.perpetualcalandar.R;
import com.syritra.job.perp.perpetualcalandar.time.calcul.Information;
import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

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
                calculator.resetUnitButtons();
                calculator.minuteChecked = true;
                // In conversion mode computeSeconds refreshes computedSeconds first; otherwise
                // storedSeconds is used as is.
                if (calculator.conversionMode) {
                    calculator.computeSeconds();
                    calculator.sourceSeconds = calculator.computedSeconds;
                } else {
                    calculator.sourceSeconds = calculator.storedSeconds;
                }
                // With "m", days and hours are forced to 0, so 3700 s splits into 61 minutes and
                // 40 seconds, or gives about 61.67 in decimal form.
                calculator.durationCalculator.setUnitFlags("m");
                String temp = calculator.durationCalculator.calculate(calculator.sourceSeconds, "1", "mm", calculator.unitLabelsLeft, calculator.unitLabelsRight, false, !calculator.splitUnits);

                calculator.resultView.setText(temp);

                // Kept so that a later split toggle recomputes in minutes.
                calculator.selectedUnit = "m";
                calculator.selectedOperation = "mm";
                calculator.minuteUnitButton.setTextColor(Color.WHITE);
                calculator.squareDrawable = calculator.getResources().getDrawable(R.drawable.carre_noir);
                calculator.minuteUnitButton.setBackground(calculator.squareDrawable);
                break;
            }
            case 1: {
                calculator.formatMode = 4;

                calculator.applyFormatMode(calculator.formatMode, calculator.daysEnabled);
                break;
            }
            default: {
                Intent intent = new Intent(calculator, Information.class);
                calculator.startActivity(intent);
            }
        }
    }
}

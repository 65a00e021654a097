package app.timecalc;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

/**
 * One listener class serves two buttons. Mode 0 applies format mode 1; any other mode switches
 * between one field per operand and one field per unit.
 */
public final class PanelToggleListener implements View.OnClickListener
{
    public final int mode;
    public final TimeCalculator calculator;

    public PanelToggleListener(TimeCalculator calculator, int mode)
    {
        this.mode = mode;
        this.calculator = calculator;
    }
    @Override
    public final void onClick(View view)
    {
        switch (mode) {
            case 0: {
                calculator.formatMode = 1;

                calculator.applyFormatMode(calculator.formatMode, calculator.daysEnabled);
                break;
            }
            default: {
                // The first panel's visibility decides the direction, and separateFields is
                // kept in step with it.
                if (calculator.presentation1Layout.getVisibility() == View.VISIBLE) {
                    calculator.presentation1Layout.setVisibility(View.GONE);
                    calculator.textRow.setVisibility(View.GONE);
                    calculator.buttonRow.setVisibility(View.GONE);
                    calculator.presentation2Layout.setVisibility(View.VISIBLE);
                    calculator.separateFields = true;
                } else {
                    calculator.presentation2Layout.setVisibility(View.GONE);
                    calculator.presentation1Layout.setVisibility(View.VISIBLE);
                    calculator.textRow.setVisibility(View.VISIBLE);
                    calculator.buttonRow.setVisibility(View.VISIBLE);
                    calculator.separateFields = false;
                } }
        }
    }

}

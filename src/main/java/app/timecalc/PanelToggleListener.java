package app.timecalc;

import android.view.View;

import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

/**
 * One listener class serves two buttons. Mode 0 applies format mode 1; any other mode switches
 * between the three full panels and the compact panel.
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
                TimeCalculator activity = calculator;
                // The value 0 is overwritten right away; only 1 reaches applyFormatMode.
                activity.formatMode = 0;
                activity.formatMode = 1;

                activity.applyFormatMode(activity.formatMode, activity.daysEnabled);
                break;
            }
            default: {
                TimeCalculator activity = calculator;
                // The first panel's visibility decides the direction, and compactPanelShown is
                // kept in step with it.
                if (activity.presentation1Layout.getVisibility() == View.VISIBLE) {
                    activity.presentation1Layout.setVisibility(View.GONE);
                    activity.textRow.setVisibility(View.GONE);
                    activity.buttonRow.setVisibility(View.GONE);
                    activity.presentation2Layout.setVisibility(View.VISIBLE);
                    activity.separateFields = true;
                } else {
                    activity.presentation2Layout.setVisibility(View.GONE);
                    activity.presentation1Layout.setVisibility(View.VISIBLE);
                    activity.textRow.setVisibility(View.VISIBLE);
                    activity.buttonRow.setVisibility(View.VISIBLE);
                    activity.separateFields = false;
                } }
        }
    }

}

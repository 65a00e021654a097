/*
 * Handles a click on the bound EditText by passing it to the calculator's hideKeyboard and then
 * calling hideKeyboards; the listener holds only these two references.
 */
package app.timecalc;

import android.view.View;
import android.widget.EditText;

import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

public final class EditTextClickListener implements View.OnClickListener
{
    public final TimeCalculator calculator;
    public final EditText editText;

    public EditTextClickListener(TimeCalculator calculator, EditText editText)
    {
        this.calculator = calculator;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view)
    {
        calculator.hideKeyboard(editText);
        calculator.hideKeyboards();
    }
}

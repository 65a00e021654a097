/*
 * When the bound EditText gains focus, opens an InputConnection for it and hands that to
 * calculator.keyboard. It then calls hideKeyboard on the field and hideKeyboards on the
 * calculator.
 */
package app.timecalc;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

public final class EditTextFocusListener implements View.OnFocusChangeListener
{
    public final TimeCalculator calculator;
    public final EditText editText;

    public EditTextFocusListener(TimeCalculator calculator, EditText editText)
    {
        this.calculator = calculator;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean focus)
    {
        // The id must match and focus must be gained; losing focus, or focus on another view, does
        // nothing.
        if (view.getId() == editText.getId() && focus)
        {
            InputConnection connection = view.onCreateInputConnection(new EditorInfo());
            calculator.keyboard.setInputConnection(connection);
            calculator.hideKeyboard(editText);
            calculator.hideKeyboards();
        }
    }
}

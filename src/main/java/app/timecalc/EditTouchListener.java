package app.timecalc;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;

/**
 * A touch on a field keeps the system keyboard hidden and leaves the event to the field.
 */
public final class EditTouchListener implements View.OnTouchListener
{
    public final TimeCalculator calculator;
    public final EditText editText;

    public EditTouchListener(TimeCalculator calculator, EditText editText)
    {
        this.calculator = calculator;
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        calculator.hideKeyboard(editText);
        // Returning false lets the field handle the touch itself, so it still takes focus.
        return false;
    }
}

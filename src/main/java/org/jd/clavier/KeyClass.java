package org.jd.clavier;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syritra.job.perp.perpetualcalandar.R;

/**
 * The time calculator's keyboard. Each key (a Button inside it in the layout) types its text into
 * the field whose InputConnection it was last given; the key R.id.button_delete deletes the
 * selection, or else the character before the cursor.
 */
public class KeyClass extends LinearLayout implements View.OnClickListener {

    /**
     * Stays null until setInputConnection is called, so a field must be connected before any key
     * is pressed.
     */
    private InputConnection inputConnection;

    public KeyClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The key buttons exist only once inflation is finished, so their listeners are attached
        // here rather than in the constructor.
        listenToKeys(this);
    }

    /**
     * Nested groups are searched, so keys inside rows are reached; a Button is taken as a key and
     * its own children are not searched.
     */
    private void listenToKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                child.setOnClickListener(this);
            } else if (child instanceof ViewGroup) {
                listenToKeys((ViewGroup) child);
            }
        }
    }

    public void setInputConnection(InputConnection connection) {
        inputConnection = connection;
    }

    @Override
    public void onClick(View key) {
        if (key.getId() == R.id.button_delete) {
            // With no selection, one character before the cursor goes. With a selection,
            // committing "" replaces it.
            if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                inputConnection.deleteSurroundingText(1, 0);
            } else {
                inputConnection.commitText("", 1);
            }
        } else {
            // A cursor position of 1 leaves the cursor just after the typed text.
            inputConnection.commitText(((Button) key).getText(), 1);
        }
    }
}

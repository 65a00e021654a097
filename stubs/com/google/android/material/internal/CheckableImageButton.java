/*
 * Stand-in for Material Components' CheckableImageButton (Material's AAR is not built here, see the
 * README): an image button with a checked state and checkable, whether it can be checked.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.widget.ImageButton;

public class CheckableImageButton extends ImageButton {
    public boolean checkable = true;
    private boolean checked;

    public CheckableImageButton(Context context) {
        super(context);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Ignores checkable, unlike Material's version.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Stand-in for Material Components' CheckableImageButton (Material is not on the classpath, see the
 * README): an image button with a checked state and g, whether it can be checked.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.widget.ImageButton;

public class CheckableImageButton extends ImageButton {
    public boolean g = true;
    private boolean checked;

    public CheckableImageButton(Context context) {
        super(context);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

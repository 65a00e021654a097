package ui.material.internal;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Copies the button's checked state into accessibility events and node info.
 */
public class a_2 extends h0.a_2 {
    public final CheckableImageButton d;

    public a_2(CheckableImageButton checkableButton) {
        this.d = checkableButton;
    }

    @Override
    public void c(View view, AccessibilityEvent eventType) {
        a.onInitializeAccessibilityEvent(view, eventType);
        eventType.setChecked(this.d.isChecked());
    }

    @Override
    public void d(View view, i0.b_2 info) {
        a.onInitializeAccessibilityNodeInfo(view, info.a);
        // Checkability comes from the button's g field, while the checked value comes from
        // isChecked().
        info.a.setCheckable(this.d.g);
        info.a.setChecked(this.d.isChecked());
    }
}

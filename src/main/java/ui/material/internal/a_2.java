package ui.material.internal;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Copies the button's checked state into accessibility events and node info.
 */
public class a_2 extends AccessibilityDelegateCompat {
    public final CheckableImageButton d;

    public a_2(CheckableImageButton checkableButton) {
        this.d = checkableButton;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent eventType) {
        super.onInitializeAccessibilityEvent(view, eventType);
        eventType.setChecked(this.d.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // Checkability comes from the button's g field, while the checked value comes from
        // isChecked().
        info.unwrap().setCheckable(this.d.g);
        info.unwrap().setChecked(this.d.isChecked());
    }
}

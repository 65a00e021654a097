/*
 * Accessibility delegate for a CheckableImageButton that reports its checked state to
 * accessibility services. Both overrides call the base class first and then set the checked
 * fields, so the button's own values replace whatever the base class filled in.
 */
package ui.material.internal;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;

public class CheckedStateDelegate extends AccessibilityDelegateCompat {
    public final CheckableImageButton button;

    public CheckedStateDelegate(CheckableImageButton checkableButton) {
        this.button = checkableButton;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(view, event);
        // The event carries isChecked() as it stands when the event is initialized, so each event
        // reflects the state at the moment it is sent.
        event.setChecked(this.button.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // Checkability comes from the button's checkable field, while the checked value comes from
        // isChecked().
        info.unwrap().setCheckable(this.button.checkable);
        info.unwrap().setChecked(this.button.isChecked());
    }
}

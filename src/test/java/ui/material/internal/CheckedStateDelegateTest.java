/*
 * Checks, under Robolectric so framework views and accessibility objects can be built on the JVM,
 * that CheckedStateDelegate mirrors a CheckableImageButton's checked and checkable flags into
 * accessibility events and node info, first with both true and then with both false.
 */
package ui.material.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckedStateDelegateTest {

    @Test
    public void copiesTheButtonsCheckedStateIntoEventsAndNodeInfo() {
        CheckableImageButton button = new CheckableImageButton(RuntimeEnvironment.getApplication());
        CheckedStateDelegate delegate = new CheckedStateDelegate(button);
        // The state is set after the delegate is made, so the delegate must read the button each
        // time it fills an event rather than keep a copy from construction.
        button.setChecked(true);
        AccessibilityEvent event = new AccessibilityEvent();
        delegate.onInitializeAccessibilityEvent(button, event);
        assertTrue(event.isChecked());
        AccessibilityNodeInfo info = new AccessibilityNodeInfo();
        delegate.onInitializeAccessibilityNodeInfo(button, AccessibilityNodeInfoCompat.wrap(info));
        assertTrue(info.isCheckable());
        assertTrue(info.isChecked());

        button.setChecked(false);
        // Clearing the public checkable field is the only way the stub button lets a test make it
        // non-checkable.
        button.checkable = false;
        event = new AccessibilityEvent();
        // Starting the event as checked shows the delegate writes false itself instead of leaving
        // the new event's default.
        event.setChecked(true);
        delegate.onInitializeAccessibilityEvent(button, event);
        assertFalse(event.isChecked());
        info = new AccessibilityNodeInfo();
        delegate.onInitializeAccessibilityNodeInfo(button, AccessibilityNodeInfoCompat.wrap(info));
        assertFalse(info.isCheckable());
        assertFalse(info.isChecked());
    }
}

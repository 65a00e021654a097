package ui.material.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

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
        a_2 delegate = new a_2(button);
        button.setChecked(true);
        AccessibilityEvent event = new AccessibilityEvent();
        delegate.c(button, event);
        assertTrue(event.isChecked());
        AccessibilityNodeInfo info = new AccessibilityNodeInfo();
        delegate.d(button, new i0.b_2(info));
        assertTrue(info.isCheckable());
        assertTrue(info.isChecked());

        button.setChecked(false);
        button.g = false;
        event = new AccessibilityEvent();
        event.setChecked(true);
        delegate.c(button, event);
        assertFalse(event.isChecked());
        info = new AccessibilityNodeInfo();
        delegate.d(button, new i0.b_2(info));
        assertFalse(info.isCheckable());
        assertFalse(info.isChecked());
    }
}

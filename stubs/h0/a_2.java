/*
 * Stand-in for androidx.core's AccessibilityDelegateCompat under its obfuscated name: c and d fill an
 * accessibility event and node info for a view through the platform's default delegate, a.
 */
package h0;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class a_2 {
    public static final View.AccessibilityDelegate a = new View.AccessibilityDelegate();

    public void c(View host, AccessibilityEvent event) {
        a.onInitializeAccessibilityEvent(host, event);
    }

    public void d(View host, i0.b_2 info) {
        a.onInitializeAccessibilityNodeInfo(host, info.a);
    }
}

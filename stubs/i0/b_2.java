/*
 * Stand-in for androidx.core's AccessibilityNodeInfoCompat under its obfuscated name: wraps the
 * platform node info, a.
 */
package i0;

import android.view.accessibility.AccessibilityNodeInfo;

public class b_2 {
    public final AccessibilityNodeInfo a;

    public b_2(AccessibilityNodeInfo info) {
        this.a = info;
    }
}

/*
 * Stand-in for androidx.core's ViewCompat under its obfuscated name: a_4 is the map of running view
 * animators, d.k asks a view to redraw on the next animation frame, e_2.d gives its layout direction.
 */
package h0;

import android.view.View;

import java.util.WeakHashMap;

public class u {
    public static final WeakHashMap<View, x_2> a_4 = new WeakHashMap<>();

    public static class d {
        public static void k(View view) {
            view.postInvalidateOnAnimation();
        }
    }

    public static class e_2 {
        public static int d(View view) {
            return view.getLayoutDirection();
        }
    }
}

/*
 * Stand-in for Material Components' AnimationUtils (Material is not on the classpath, see the README):
 * a is the linear interpolation from start to end, b the fast-out-slow-in curve of androidx.interpolator.
 */
package f3;

import android.animation.TimeInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class a_2 {
    public static final TimeInterpolator b = new FastOutSlowInInterpolator();

    public static float a(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }
}

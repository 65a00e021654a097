/*
 * Stand-in for Material Components' AnimationUtils (Material's AAR is not built here, see the README):
 * lerp is the linear interpolation from start to end, FAST_OUT_SLOW_IN_INTERPOLATOR the fast-out-slow-in
 * curve of androidx.interpolator.
 */
package com.google.android.material.animation;

import android.animation.TimeInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class AnimationUtils {
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();

    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }
}

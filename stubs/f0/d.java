/*
 * Stand-in for androidx.core's TextDirectionHeuristicsCompat under its obfuscated name: c and d_3 take
 * the direction of the first strong character, left to right or right to left when there is none;
 * c_2.b hands on to the platform's heuristic.
 */
package f0;

import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

public final class d {
    public static final f0.c_2 c = new c_2(TextDirectionHeuristics.FIRSTSTRONG_LTR);
    public static final f0.c_2 d_3 = new c_2(TextDirectionHeuristics.FIRSTSTRONG_RTL);

    public static class c_2 implements f0.c_2 {
        private final TextDirectionHeuristic heuristic;

        c_2(TextDirectionHeuristic heuristic) {
            this.heuristic = heuristic;
        }

        public boolean b(CharSequence text, int start, int count) {
            return heuristic.isRtl(text, start, count);
        }
    }
}

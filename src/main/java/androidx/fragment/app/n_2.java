package androidx.fragment.app;

import android.content.Context;

import java.util.List;

/** Small helpers outlined from the calendar screens (not an androidx API; it only sits in that package). */
public final class n_2 {

    private n_2() {
    }

    /** Adds the text of {@code sb}, then the string {@code resId} and {@code suffix}, to {@code list}; returns a new builder. */
    public static StringBuilder g(Context context, int resId, StringBuilder sb, String suffix, List<String> list) {
        sb.append(context.getString(resId));
        sb.append(suffix);
        list.add(sb.toString());
        return new StringBuilder();
    }

    /** Appends the four texts to {@code sb}. */
    public static void h(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    /** The sum {@code a + b}. */
    public static Integer e(int a, int b) {
        return a + b;
    }
}

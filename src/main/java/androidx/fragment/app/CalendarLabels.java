package androidx.fragment.app;

import android.content.Context;

import java.util.List;

/** Text helpers of the calendar screens (not an androidx API; the class only sits in that package). */
public final class CalendarLabels {

    private CalendarLabels() {
    }

    /** Adds the text of {@code sb}, then the string {@code resId} and {@code suffix}, to {@code list}; returns a new builder. */
    public static StringBuilder addLabel(Context context, int resId, StringBuilder sb, String suffix, List<String> list) {
        sb.append(context.getString(resId));
        sb.append(suffix);
        list.add(sb.toString());
        return new StringBuilder();
    }

    /** Appends the four texts to {@code sb}. */
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}

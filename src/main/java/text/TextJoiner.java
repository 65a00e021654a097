package text;

/** Finishes a StringBuilder chain with two more texts. */
public final class TextJoiner {

    private TextJoiner() {
    }

    /** The text of {@code sb} followed by {@code a} and {@code b}. */
    public static String join(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}

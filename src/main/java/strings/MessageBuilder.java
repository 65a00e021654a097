package strings;

/** String concatenation helpers outlined from the calendar and time screens. */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    /** {@code a} followed by {@code b}. */
    public static String concat(String a, String b) {
        return a + b;
    }

    /** A builder that starts with {@code text}. */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}

package strings;

/** String concatenation helper of the time calculator. */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    /** {@code a} followed by {@code b}. */
    public static String concat(String a, String b) {
        return a + b;
    }
}

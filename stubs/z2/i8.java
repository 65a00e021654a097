/*
 * Stand-in for the Kotlin standard library's Intrinsics: c throws when a value that the named
 * expression gave is null.
 */
package z2;

public final class i8 {
    public static void c(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }
}

/*
 * Stand-in for the platform SDK's androidx.annotation.RecentlyNonNull, which the published
 * androidx.annotation artifact does not hold: marks a value that must not be null.
 */
package androidx.annotation;

public @interface RecentlyNonNull {
}

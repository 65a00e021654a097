/*
 * Stand-in for androidx.core's ViewPropertyAnimatorCompat under its obfuscated name: only named as
 * the value type of h0.u.a_4.
 */
package h0;

public final class x_2 {
}

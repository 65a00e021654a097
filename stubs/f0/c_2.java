/*
 * Stand-in for androidx.core's TextDirectionHeuristicCompat under its obfuscated name: a rule that
 * tells whether a text reads right to left.
 */
package f0;

public interface c_2 {
}

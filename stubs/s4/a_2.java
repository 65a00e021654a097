/*
 * Stand-in for the Kotlin standard library's AbstractPlatformRandom: a random source whose b() gives
 * the java.util.Random it draws from.
 */
package s4;

import java.util.Random;

public abstract class a_2 {
    public abstract Random b();
}

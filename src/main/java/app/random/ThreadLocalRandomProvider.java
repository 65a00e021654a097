/*
 * Backs Kotlin's platform random wrapper with the calling thread's ThreadLocalRandom. Each thread
 * therefore draws from its own generator, with no shared instance to contend over.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {

	/**
	 * retourne Random
	 * 
	 * @return {@link ThreadLocalRandom}
	 */
	@Override
	public Random getImpl() {
		final ThreadLocalRandom current = ThreadLocalRandom.current();
		// Kotlin's null-contract check; ThreadLocalRandom.current() never returns null, so this
		// check never throws.
		Intrinsics.checkExpressionValueIsNotNull(current, "ThreadLocalRandom.current()");

		return current;
	}
}

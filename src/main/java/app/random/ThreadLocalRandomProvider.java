package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import z2.i8;

public final class ThreadLocalRandomProvider extends s4.a_2 {

	/**
	 * retourne Random
	 * 
	 * @return {@link ThreadLocalRandom}
	 */
	@Override
	public Random b() {
		final ThreadLocalRandom current = ThreadLocalRandom.current();
		i8.c(current, "ThreadLocalRandom.current()");

		return current;
	}
}

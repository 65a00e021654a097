/*
 * Checks that ThreadLocalRandomProvider.getImpl returns the calling thread's
 * ThreadLocalRandom.current() instance itself.
 */
package app.random;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ThreadLocalRandom;

@RunWith(RobolectricTestRunner.class)
public class ThreadLocalRandomProviderTest {

    @Test
    public void randomIsTheCurrentThreadsThreadLocalRandom() {
        assertSame(ThreadLocalRandom.current(), new ThreadLocalRandomProvider().getImpl());
    }
}

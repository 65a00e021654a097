/*
 * Tests both guards in Checks. checkMainThread passes on the test's main thread and throws
 * IllegalStateException with its message on any other thread. requireNonNull returns its argument
 * itself, or throws NullPointerException whose message is the second argument as text, so 42
 * becomes "42".
 */
package app.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ChecksTest {

    @Test
    public void checkMainThreadPassesOnTheMainThreadAndThrowsTheMessageElsewhere() throws Exception {
        Checks.checkMainThread("main only");
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        // An exception thrown on the worker would not reach the test, so the worker catches it and
        // stores it in the AtomicReference.
        Thread worker = new Thread(() -> {
            try {
                Checks.checkMainThread("main only");
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        worker.start();
        // join waits for the worker to end, so its stored throwable is there when read.
        worker.join();
        assertEquals(IllegalStateException.class, thrown.get().getClass());
        assertEquals("main only", thrown.get().getMessage());
    }

    @Test
    public void requireNonNullReturnsTheValueOrThrowsTheMessage() {
        String value = "x";
        assertSame(value, Checks.requireNonNull(value, "value"));
        NullPointerException e = assertThrows(NullPointerException.class, () -> Checks.requireNonNull(null, 42));
        assertEquals("42", e.getMessage());
    }
}

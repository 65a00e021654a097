/*
 * Static guard helpers. checkMainThread throws IllegalStateException with the message unless the
 * caller runs on the main looper's thread. requireNonNull throws NullPointerException for a null
 * reference and otherwise returns it unchanged.
 */
package app.guard;

import android.os.Looper;

import androidx.annotation.RecentlyNonNull;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class Checks {
	
	public static void checkMainThread(@RecentlyNonNull String m) {
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new IllegalStateException(m);
		}
	}

	@EnsuresNonNull("#1")
	public static <T> T requireNonNull(@RecentlyNonNull T r,
			@RecentlyNonNull Object m) {
		if (r == null) {
			// String.valueOf turns a null message into the text "null".
			throw new NullPointerException(String.valueOf(m));
		}

		return r;
	}
}

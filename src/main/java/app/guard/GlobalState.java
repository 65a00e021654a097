/*
 * Process-wide static state: sInitialized may be read or written only while holding sLock, and
 * sValue starts at 0.
 */
package app.guard;

import javax.annotation.concurrent.GuardedBy;

public final class GlobalState {
	@GuardedBy("sLock")
	public static boolean sInitialized;
	public static final Object sLock = new Object();
	public static int sValue = 0;
}

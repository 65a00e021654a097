/*
 * Mobile Ads initialization callback that ignores the result; INSTANCE is a shared object, so
 * callers need not allocate their own.
 */
package app.calendar.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class StartupCallback implements OnInitializationCompleteListener {
    public static final StartupCallback INSTANCE = new StartupCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus result) {
    }
}

/*
 * Binder interface that exposes a version number and a wrapped certificate object.
 */
package app.guard;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CertData extends IInterface {
    int getVersion();
    IObjectWrapper getCertWrapper();
}

/*
 * Stand-in for Play services' certificate holder (its class in play-services-basement can't extend
 * app.guard.CertDataStub): the CertDataStub that answers for one certificate, its bytes (t1) and its
 * version (a).
 */
package r2;

import app.guard.CertDataStub;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public class h_2 extends CertDataStub {
    public final int a;
    private final byte[] certificate;

    public h_2(byte[] certificate, int version) {
        this.certificate = certificate;
        this.a = version;
    }

    public byte[] t1() {
        return certificate;
    }

    @Override
    public int getVersion() {
        return a;
    }

    @Override
    public IObjectWrapper getCertWrapper() {
        return ObjectWrapper.wrap(t1());
    }
}

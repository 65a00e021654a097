/*
 * Stand-in for Play services' certificate holder (served by no registry here): the CertDataStub that
 * answers for one certificate, its bytes (t1) and its version (a).
 */
package r2;

import app.guard.CertDataStub;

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
    public x2.a_2 getCertWrapper() {
        return new x2.b_2<>(t1());
    }
}

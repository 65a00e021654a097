/*
 * Stand-in for Play services' ObjectWrapper (served by no registry here): a binder that carries one
 * object, a, such as the certificate bytes that CertDataStub answers with.
 */
package x2;

import android.os.Binder;
import android.os.IBinder;

public class b_2<T> extends Binder implements a_2 {
    public final T a;

    public b_2(T value) {
        this.a = value;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

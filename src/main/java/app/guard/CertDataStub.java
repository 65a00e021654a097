/*
 * Answers binder transactions under the ICertData descriptor. Code 1 replies with the bytes from
 * t1() wrapped in an IObjectWrapper, and code 2 replies with the int field a. Both branches cast
 * this to h_2, so the concrete subclass must be an h_2.
 */
package app.guard;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import r2.h_2;

public abstract class CertDataStub extends a3.b_2 implements CertData{

    @Override
    public final boolean s1(int i, Parcel parcel, Parcel parcel2, int i2) {
        int version;
        if (i == 1) {
					byte[] certBytes = ((h_2) this).t1();
					IObjectWrapper certWrapper = ObjectWrapper.wrap(certBytes);
					// The no-exception marker is written before the payload, which is the order in
					// which the reply is read back.
					parcel2.writeNoException();
					a3.c_2.a(parcel2, certWrapper);
            return true;
        } else if (i != 2) {
            // Any other code writes nothing and returns false.
            return false;
        } else {
            version = ((h_2) this).a;
            parcel2.writeNoException();
            parcel2.writeInt(version);
            return true;
        }
    }

	public CertDataStub() {
		super("com.google.android.gms.common.internal.ICertData");
	}
}

/*
 * Sends Binder transactions, as Robolectric runs them, to h_2 built from a five-byte certificate
 * and the number 12. Code 1 must answer with the certificate wrapped in an IObjectWrapper. Code 2
 * must answer with 12, and code 3 must go unanswered.
 */
package app.guard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import r2.h_2;

@RunWith(RobolectricTestRunner.class)
public class CertDataStubTest {
    private static final String DESCRIPTOR = "com.google.android.gms.common.internal.ICertData";
    private final byte[] certificate = {3, 1, 4, 1, 5};
    private final CertDataStub stub = new h_2(certificate, 12);

    private Parcel call(int code, boolean[] answered) throws Exception {
        Parcel data = Parcel.obtain();
        // Each request opens with the interface token under DESCRIPTOR, as a real call to that
        // interface writes it.
        data.writeInterfaceToken(DESCRIPTOR);
        Parcel reply = Parcel.obtain();
        // transact returns whether the code was handled; the one-element array carries that flag
        // out, since the method already returns the reply.
        answered[0] = stub.transact(code, data, reply, 0);
        // Rewinds the reply so the test's reads start at its first value.
        reply.setDataPosition(0);
        return reply;
    }

    @Test
    public void transactionsAnswerTheWrappedCertificateAndTheVersion() throws Exception {
        boolean[] answered = new boolean[1];
        Parcel reply = call(1, answered);
        assertTrue(answered[0]);
        // A handled call writes its exception header ahead of the result, so it is read first.
        reply.readException();
        IBinder wrapper = reply.readStrongBinder();
        assertArrayEquals(certificate, (byte[]) ObjectWrapper.unwrap((IObjectWrapper) wrapper));

        reply = call(2, answered);
        assertTrue(answered[0]);
        reply.readException();
        assertEquals(12, reply.readInt());

        call(3, answered);
        assertFalse(answered[0]);
    }
}

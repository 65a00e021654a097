/*
 * Stand-in for Play services' base binder stub (its class in play-services-basement has only a
 * scrambled name and hands transactions to another method): a binder that is its own interface under a
 * descriptor and hands each call transaction, once the caller's interface token is checked, to s1.
 */
package a3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class b_2 extends Binder implements IInterface {
    public b_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return s1(code, data, reply, flags);
    }

    public abstract boolean s1(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}

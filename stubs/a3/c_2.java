/*
 * Stand-in for Play services' parcel helper (its class in play-services-basement has only a scrambled
 * name): writes an interface to a parcel as its binder, or a null binder.
 */
package a3;

import android.os.IInterface;
import android.os.Parcel;

public final class c_2 {
    public static void a(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}

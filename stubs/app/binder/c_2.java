// Stand-in for Play services' parcel Codecs (com.google.android.gms.internal.common), which the code
// names app.binder.c_2: only writeStrongInterface (c).
package app.binder;

import android.os.IInterface;
import android.os.Parcel;

public final class c_2 {
    private c_2() {
    }

    /** Writes the interface's binder, or null for no interface. */
    public static void c(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}

// Stand-in for Play services' parcel Codecs (com.google.android.gms.internal.common, where the
// library keeps it under a shrunk name): only writeStrongInterface.
package app.binder;

import android.os.IInterface;
import android.os.Parcel;

public final class Codecs {
    private Codecs() {
    }

    /** Writes the interface's binder, or null for no interface. */
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}

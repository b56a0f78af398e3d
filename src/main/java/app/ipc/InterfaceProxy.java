/*
 * The client side of a Binder interface: request parcels begin with the interface descriptor
 * token, and calls go synchronously to the remote IBinder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public final void transactAndCheck(int code, Parcel data) throws RemoteException {
        Parcel out = Parcel.obtain();
        try {
            this.remote.transact(code, data, out, 0);
            // readException rethrows any exception the remote side wrote into the reply; the
            // finally block recycles both parcels, so data must not be used after this call.
            out.readException();
        } finally {
            data.recycle();
            out.recycle();
        }
    }

    public InterfaceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}

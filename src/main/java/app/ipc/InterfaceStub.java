package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    public InterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    // Codes above the user range go to Binder first; all others must carry this interface's token.
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel out, int flags) throws RemoteException {
        // Only codes up to IBinder.LAST_CALL_TRANSACTION have the token checked.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, out, flags)) {
            return true;
        }
        // Higher codes that Binder does not handle also arrive here, without the token check.
        return onTransaction(code, data, out);
    }

    /**
     * Subclasses must override this. The default throws a NullPointerException.
     */
    public boolean onTransaction(int code, Parcel data, Parcel out) throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}

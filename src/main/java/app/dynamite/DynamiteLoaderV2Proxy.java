package app.dynamite;

import android.os.IBinder;
import android.os.RemoteException;

import u2.b_2;

import app.binder.ServiceProxy;
import app.binder.c_2;

public final class DynamiteLoaderV2Proxy extends ServiceProxy {

    public DynamiteLoaderV2Proxy(IBinder binder) {
        // The V2 interface numbers its transactions independently, so code 2 here is a different
        // call from code 2 on the first proxy.
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final b_2 loadModuleWithCreator(b_2 context, String moduleId, int moduleVersion, b_2 wrapper) throws RemoteException {
        var parcel = obtainRequestParcel();
        c_2.c(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(moduleVersion);
        c_2.c(parcel, wrapper);
        // Context, id, version, then wrapper is the order the remote side reads. Both methods
        // differ only in transaction code.
        parcel = transactAndRead(3, parcel);
        var binder = parcel.readStrongBinder();
        parcel.recycle();
        return b_2.a_2.h(binder);
    }

    public final b_2 getModuleWithCreator(b_2 context, String moduleId, int moduleVersion, b_2 wrapper) throws RemoteException {
        var parcel = obtainRequestParcel();
        c_2.c(parcel, context);
        parcel.writeString(moduleId);
        parcel.writeInt(moduleVersion);
        c_2.c(parcel, wrapper);
        parcel = transactAndRead(2, parcel);
        var binder = parcel.readStrongBinder();
        parcel.recycle();
        return b_2.a_2.h(binder);
    }
}
